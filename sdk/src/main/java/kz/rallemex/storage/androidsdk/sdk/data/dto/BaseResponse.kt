/*
 * Wraps every server reply in one Gson-mapped envelope that holds a success flag, a message, a
 * typed result and an optional status code.
 */
package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * T is the type of the result payload, chosen by the caller. statusCode is the only nullable field
 * and stays null when it is not given.
 */
data class BaseResponse<T>(
    /**
     *  Индикатор успешности запроса
     */
    @Expose
    @SerializedName(value = "status")
    val status: Boolean,

    /**
     *  Сообщение ответа
     */
    @Expose
    @SerializedName(value = "message")
    val message: String,

    /**
     *  Результат запроса
     */
    @Expose
    @SerializedName(value = "result")
    val result: T,

    /**
     *  Код статуса ответа
     */
    @Expose
    @SerializedName(value = "status_code")
    val statusCode: Int? = null,
)
