/*
 * Payout request written by Gson under the snake_case names. The transaction is identified by its
 * id and hash, and email and phone stay null unless set.
 */
package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Выплата на карту: передается только зашифрованный номер карты.
 */
data class PayoutRq(
    @Expose
    @SerializedName(value = "transaction_id")
    val transactionId: Long,

    @Expose
    @SerializedName(value = "transaction_hash")
    val transactionHash: String,

    @Expose
    @SerializedName(value = "encrypted_card")
    val encryptedCard: String,

    @Expose
    @SerializedName(value = "user_email")
    val userEmail: String? = null,

    @Expose
    @SerializedName(value = "user_phone")
    val userPhone: String? = null,
) {
    /**
     * Holds only the card number, unlike the pay request's payload, which also carries the expiry,
     * CVC and holder name.
     */
    data class ValueToEncrypt(
        @Expose
        @SerializedName(value = "card_pan")
        val cardPan: String,
    )
}
