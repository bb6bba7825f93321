package kz.rallemex.storage.androidsdk.sdk.data.dto

/**
 * Everything the screens need about one transaction; the bill is present only after success or
 * refund.
 */
data class TransactionStatusRs(
    val transactionInfoMain: TransactionInfoMainRs,
    val transactionColor: TransactionColorRs,
    val transactionPayForm: TransactionInfoPayFormRs,
    val transactionBillRs: TransactionBillRs?,
)
