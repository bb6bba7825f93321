package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Выплата на сохраненную карту.
 */
data class OutFromSavedRq(
    @Expose
    @SerializedName(value = "transaction_id")
    val transactionId: Long,

    @Expose
    @SerializedName(value = "encrypted_card_id")
    val encryptCardId: String,

    @Expose
    @SerializedName(value = "user_email")
    val email: String? = null,

    @Expose
    @SerializedName(value = "user_phone")
    val phone: String? = null,

    @Expose
    @SerializedName(value = "transaction_hash")
    val transactionHash: String,
)
