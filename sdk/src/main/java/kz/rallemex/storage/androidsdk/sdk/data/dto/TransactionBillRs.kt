package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Чек завершенной транзакции.
 */
data class TransactionBillRs(
    @Expose
    @SerializedName(value = "transaction_id")
    val transactionId: Long,

    @Expose
    @SerializedName(value = "order_amount")
    val orderAmount: Long,

    @Expose
    @SerializedName(value = "upper_commission_amount")
    val upperCommissionAmount: Long,

    @Expose
    @SerializedName(value = "total_amount")
    val totalAmount: Long,

    /**
     *  Время в UTC, например "2026-12-17T09:30:00.000Z"
     */
    @Expose
    @SerializedName(value = "date_time")
    val dateTime: String,

    @Expose
    @SerializedName(value = "acquirer_name")
    val acquirerName: String,

    @Expose
    @SerializedName(value = "payment_organization")
    val paymentOrganization: String,
)
