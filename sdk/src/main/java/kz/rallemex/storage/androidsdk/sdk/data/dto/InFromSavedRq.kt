/*
 * Builds the Gson-mapped body of a request that uses a previously saved card for a given
 * transaction, referring to the card by its encrypted id.
 */
package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Transaction id, encrypted card id and transaction hash are required. Email and phone default to
 * null, and Gson leaves null fields out of the JSON unless serializeNulls is enabled.
 */
data class InFromSavedRq(
    /**
     *  Идентификатор транзакции
     */
    @Expose
    @SerializedName(value = "transaction_id")
    val transactionId: Long,

    /**
     *  Идентификатор сохраненной карты
     */
    @Expose
    @SerializedName(value = "encrypted_id")
    val encryptedId: String,

    /**
     *  Электронная почта покупателя
     */
    @Expose
    @SerializedName(value = "user_email")
    val userEmail: String? = null,

    /**
     *  Номер телефона покупателя
     */
    @Expose
    @SerializedName(value = "user_phone")
    val userPhone: String? = null,

    /**
     *  Хеш транзакции
     */
    @Expose
    @SerializedName(value = "transaction_hash")
    val transactionHash: String,
)
