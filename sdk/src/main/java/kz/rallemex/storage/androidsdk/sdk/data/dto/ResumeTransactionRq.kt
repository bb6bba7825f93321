package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Продолжение оплаты после сбора отпечатка устройства.
 */
data class ResumeTransactionRq(
    @Expose
    @SerializedName(value = "transaction_id")
    val transactionId: Long,

    @Expose
    @SerializedName(value = "transaction_hash")
    val transactionHash: String,
)
