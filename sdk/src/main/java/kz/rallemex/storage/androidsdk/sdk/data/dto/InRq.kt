package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Оплата новой картой; данные карты передаются только в зашифрованном виде.
 */
data class InRq(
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
    @SerializedName(value = "save")
    val save: Boolean,

    @Expose
    @SerializedName(value = "user_email")
    val userEmail: String? = null,

    @Expose
    @SerializedName(value = "user_phone")
    val userPhone: String? = null,
) {
    /**
     * The JSON that is encrypted with the server's public key; expDate is "MM/YY".
     */
    data class ValueToEncrypt(
        @Expose
        @SerializedName(value = "card_pan")
        val cardPan: String,

        @Expose
        @SerializedName(value = "exp_date")
        val expDate: String,

        @Expose
        @SerializedName(value = "cvc")
        val cvc: String,

        @Expose
        @SerializedName(value = "cardholder")
        val cardholder: String,
    )
}
