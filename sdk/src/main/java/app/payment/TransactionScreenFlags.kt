package app.payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoPayFormRs

/**
 * Which parts of the payment screen are shown or enabled, derived from the transaction type reported in
 * [TransactionInfoMainRs] and the pay form settings in [TransactionInfoPayFormRs]. Google Pay is only
 * offered when the caller allows it ([showGooglePay]), the transaction is not a card link and the
 * backend lists it among the available types.
 */
class TransactionScreenFlags(
    transactionInfoMainRs: TransactionInfoMainRs,
    transactionInfoPayFormRs: TransactionInfoPayFormRs,
    showGooglePay: Boolean,
) {
    /**
     * Refund, outgoing and card payment share one rule. Each is false only when the type code is
     * exactly "out", and the match is case-sensitive.
     */
    val allowsRefund: Boolean = !transactionInfoMainRs.transactionType.code.equals("out")
    /**
     * This is a constant, so no transaction type disables editing.
     */
    val allowsEditing: Boolean = true
    val allowsOutgoing: Boolean = !transactionInfoMainRs.transactionType.code.equals("out")
    val allowsCardPayment: Boolean = !transactionInfoMainRs.transactionType.code.equals("out")
    val allowsGooglePay: Boolean = showGooglePay &&
        !transactionInfoMainRs.transactionType.code.equals("card_link") &&
        transactionInfoMainRs.availableTypes.any { it.code.equals("google_pay") }
    /**
     * True only for the code "in". Any other code, including an unknown one, counts as not
     * incoming.
     */
    val isIncoming: Boolean = transactionInfoMainRs.transactionType.code.equals("in")
    val allowsCardLink: Boolean = !transactionInfoMainRs.transactionType.code.equals("card_link")
    /**
     * A required field is always shown, even when hasEmail is false. The phone flag below follows
     * the same rule.
     */
    val shouldShowEmail: Boolean = transactionInfoPayFormRs.requiredEmail || transactionInfoPayFormRs.hasEmail
    val requiredEmail: Boolean = transactionInfoPayFormRs.requiredEmail
    val shouldShowPhone: Boolean = transactionInfoPayFormRs.requiredPhone || transactionInfoPayFormRs.hasPhone
    val requiredPhone: Boolean = transactionInfoPayFormRs.requiredPhone
    val shouldShowSavedCard: Boolean = transactionInfoPayFormRs.hasDefaultCard
}
