/*
 * Captures the whole argument list of one mainPayForm call and replays it each time it is invoked
 * with a Composer. The form's values, change callbacks and validation results come in runs of
 * identical types (TextFieldValue, (TextFieldValue) -> Unit, ValidationResult). Because of that,
 * the constructor order and the call order must stay matched. Swapping two of these still compiles
 * but wires a field to the wrong handler or result. Four changed masks are stored and handed back
 * as the last four arguments of the call.
 */
package app.sdk.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentManager
import app.payment.TransactionScreenFlags
import app.ui.ValidationResult
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoPayFormRs

// Recomposition entry for the payment form: forwards every captured value to mainPayForm.
class StatusMainLambda(
    val fragmentManager: FragmentManager,
    val params: Map<String, Any>,
    val transactionId: Long,
    val mainInfo: TransactionInfoMainRs?,
    val payFormInfo: TransactionInfoPayFormRs?,
    val colors: TransactionColorRs?,
    val flags: TransactionScreenFlags,
    val amountValue: TextFieldValue,
    val amountChanged: (TextFieldValue) -> Unit,
    val cardNumberValue: TextFieldValue,
    val cardNumberChanged: (TextFieldValue) -> Unit,
    val expiryValue: TextFieldValue,
    val expiryChanged: (TextFieldValue) -> Unit,
    val cvcValue: TextFieldValue,
    val cvcChanged: (TextFieldValue) -> Unit,
    val holderValue: TextFieldValue,
    val holderChanged: (TextFieldValue) -> Unit,
    val emailValue: TextFieldValue,
    val emailChanged: (TextFieldValue) -> Unit,
    val phoneValue: TextFieldValue,
    val phoneChanged: (TextFieldValue) -> Unit,
    val amountValidation: ValidationResult,
    val cardNumberValidation: ValidationResult,
    val expiryValidation: ValidationResult,
    val cvcValidation: ValidationResult,
    val holderValidation: ValidationResult,
    val emailValidation: ValidationResult,
    val onSubmit: (String, String?) -> Unit,
    val cardValue: TextFieldValue,
    val onCardChanged: (TextFieldValue) -> Unit,
    val hasSaveCard: Boolean,
    val saveCardOptions: List<*>,
    val isProcessing: Boolean,
    val isSecure: Boolean,
    val isEnabled: Boolean,
    val onCancel: (Any?) -> Unit,
    val onBack: () -> Unit,
    val onRetry: () -> Unit,
    val onClose: () -> Unit,
    val onPaymentTypeChanged: (String) -> Unit,
    val changedFlags: Int,
    val changedFlags2: Int,
    val changedFlags3: Int,
    val changedFlags4: Int,
) : Function2<Composer, Int, Unit> {
    // The Int argument is not used. Only p1 reaches mainPayForm, placed after the forty captured
    // values and before the four masks.
    override fun invoke(p1: Composer, p2: Int) {
        // Arguments are positional, so each must line up with mainPayForm's parameter at the same
        // index. Only the first mask gets its lowest bit set (changedFlags or 0x1, so 0x10 becomes
        // 0x11). The other three pass through updateChangedFlags without that bit.
        mainPayForm(
            fragmentManager,
            params,
            transactionId,
            mainInfo,
            payFormInfo,
            colors,
            flags,
            amountValue,
            amountChanged,
            cardNumberValue,
            cardNumberChanged,
            expiryValue,
            expiryChanged,
            cvcValue,
            cvcChanged,
            holderValue,
            holderChanged,
            emailValue,
            emailChanged,
            phoneValue,
            phoneChanged,
            amountValidation,
            cardNumberValidation,
            expiryValidation,
            cvcValidation,
            holderValidation,
            emailValidation,
            onSubmit,
            cardValue,
            onCardChanged,
            hasSaveCard,
            saveCardOptions,
            isProcessing,
            isSecure,
            isEnabled,
            onCancel,
            onBack,
            onRetry,
            onClose,
            onPaymentTypeChanged,
            p1,
            updateChangedFlags(changedFlags or 0x1),
            updateChangedFlags(changedFlags2),
            updateChangedFlags(changedFlags3),
            updateChangedFlags(changedFlags4)
        )
    }
}
