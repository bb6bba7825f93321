/*
 * Holds the Gson-mapped body that sends Google Pay payment method data together with the
 * transaction it belongs to.
 */
package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * paymentMethodData is an untyped map that Gson writes out as a JSON object. Unlike the other
 * requests, the JSON keys here are camelCase.
 */
data class GooglePayRq(

    @Expose
    @SerializedName(value = "paymentMethodData")
    val paymentMethodData: Map<String, Any>,

    /**
     *  Идентификатор транзакции
     */
    @Expose
    @SerializedName(value = "transactionId")
    val transactionId: Long,

    /**
     *  Хеш транзакции
     */
    @Expose
    @SerializedName(value = "transactionHash")
    val transactionHash: String,
)
