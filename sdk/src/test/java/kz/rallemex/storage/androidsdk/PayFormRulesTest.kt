/*
 * Unit tests of the pay form's logic without a screen: the flags derived from transaction type and
 * pay-form settings, the input handlers that filter what is typed and move focus, the saved-card
 * masker, the visual masks and the string table. The handlers are called directly with plain
 * MutableState holders and a recording FocusManager, so each test reads back the state the handler
 * wrote.
 */
package kz.rallemex.storage.androidsdk

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.cardmask.CardNumberVisualTransformation
import app.compose.nodes.CardKeySelector
import app.payment.CardHolderInputHandler
import app.payment.CardNumberInputHandler
import app.payment.CardTokenMasker
import app.payment.CvvInputHandler
import app.sdk.ui.PhoneMaskVisualTransformation
import app.ui.LocalizedStrings
import app.ui.ValidationResult
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PayFormRulesTest {

    @Test
    fun eachTypeShowsItsFieldsAndGooglePayNeedsTheCheckAndTheBackend() {
        val payIn = flags("in")
        // Pay-in turns on every capability here, payout none of them.
        assertTrue(payIn.allowsRefund && payIn.allowsOutgoing && payIn.allowsCardPayment && payIn.isIncoming)
        val payout = flags("out")
        assertFalse(payout.allowsRefund || payout.allowsOutgoing || payout.allowsCardPayment || payout.isIncoming)
        val link = flags("card_link")
        // Card link takes card details but is not incoming and does not itself allow card linking.
        assertTrue(link.allowsCardPayment && !link.isIncoming && !link.allowsCardLink)

        // Google Pay needs three things together: type in, the googlePay check true, and
        // google_pay among the backend's available types.
        assertTrue(flags("in", googlePay = true, available = arrayOf("card", "google_pay")).allowsGooglePay)
        assertFalse(flags("in", googlePay = false, available = arrayOf("google_pay")).allowsGooglePay)
        assertFalse(flags("in", googlePay = true, available = arrayOf("card")).allowsGooglePay)
        // Card link with both the check and the backend type still gets no Google Pay, so the type
        // matters too.
        assertFalse(flags("card_link", googlePay = true, available = arrayOf("google_pay")).allowsGooglePay)

        val form = flags(form = payForm(requiredEmail = true, hasPhone = true))
        // requiredEmail shows the e-mail field even though hasEmail is false; hasPhone alone shows
        // the phone as optional.
        assertTrue(form.shouldShowEmail && form.requiredEmail && form.shouldShowPhone && !form.requiredPhone)
        assertFalse(flags().shouldShowEmail || flags().shouldShowPhone)
    }

    @Test
    fun cardFieldsKeepOnlyWhatFitsAndMoveTheFocusOnWhenFull() {
        val focus = mapOf("monthNumber" to FocusRequester(), "cardHolder" to FocusRequester())
        val number = mutableStateOf(TextFieldValue(""))
        val error = mutableStateOf(ValidationResult.Invalid)
        val cleared = mutableListOf<Boolean>()
        // Records each clearFocus call's force flag and never moves focus.
        val manager = object : FocusManager {
            override fun clearFocus(force: Boolean) {
                cleared += force
            }

            override fun moveFocus(focusDirection: androidx.compose.ui.focus.FocusDirection) = false
        }
        val onNumber = CardNumberInputHandler(flags("out"), focus, manager, number, error)
        // Spaces and the hyphen are dropped and the twelve digits are kept; typing also sets the
        // error back to Valid.
        onNumber(TextFieldValue("4400 4301-0000"))
        assertEquals("440043010000", number.value.text)
        assertEquals(ValidationResult.Valid, error.value)
        // Seventeen digits are refused whole, so the earlier text stays rather than being cut to
        // sixteen.
        onNumber(TextFieldValue("44004301000000061"))
        assertEquals("440043010000", number.value.text)
        onNumber(TextFieldValue("4400430100000006"))
        // A full sixteen-digit number clears focus once without force instead of moving on,
        // matching a payout form that has no expiry field.
        assertEquals(listOf(false), cleared)

        val cvv = mutableStateOf(TextFieldValue(""))
        // Four digits are refused, so the CVV stays empty.
        CvvInputHandler(flags("out"), focus, manager, cvv, error)(TextFieldValue("1234"))
        assertEquals("", cvv.value.text)

        val holder = mutableStateOf(TextFieldValue(""))
        CardHolderInputHandler(holder, error)(TextFieldValue("ivan ivanov-1 Иван"))
        // Trace: letters are upper-cased and spaces kept, while the hyphen, the digit and the
        // Cyrillic word are dropped, which leaves a trailing space.
        assertEquals("IVAN IVANOV ", holder.value.text)
    }

    @Test
    fun aPickedSavedCardIsShownMaskedAndAnEmptyOneClearsTheChoice() {
        val picked = mutableStateOf(false)
        val token = mutableStateOf("")
        val shown = mutableStateOf(TextFieldValue(""))
        val error = mutableStateOf(ValidationResult.Empty)
        val masker = CardTokenMasker(picked, token, shown, error)
        // Picking a card stores its token and shows the number without hyphens, with X turned into
        // *.
        masker("tok-1", "4400-43XX-XXXX-0014")
        assertTrue(picked.value)
        assertEquals("tok-1", token.value)
        assertEquals("440043******0014", shown.value.text)
        // Empty token and number undo the choice and clear all three states.
        masker("", "")
        assertFalse(picked.value)
        assertEquals("", token.value)
        assertEquals("", shown.value.text)

        val rows = mutableStateOf(listOf(TransactionInfoMainRs.CardDto("tok-1", "4400-43XX-XXXX-0014")))
        // Two selectors over the same rows give equal keys for the same index.
        assertEquals(CardKeySelector(rows)(0), CardKeySelector(rows)(0))
    }

    @Test
    fun cardNumberAndPhoneMasks() {
        val card = CardNumberVisualTransformation().filter(AnnotatedString("4400430100000006"))
        // Digits are grouped by four with a space between groups.
        assertEquals("4400 4301 0000 0006", card.text.text)
        assertEquals(6, card.offsetMapping.originalToTransformed(5))
        assertEquals(5, card.offsetMapping.transformedToOriginal(6))
        // Each transformed offset loses one for every space before it: 9 sits at the second space
        // with one space before it, giving 8, and the end 19 has three spaces before it, giving
        // 16.
        assertEquals(listOf(4, 7, 8, 10, 11, 16), listOf(4, 8, 9, 12, 13, 19).map(card.offsetMapping::transformedToOriginal))
        // An empty phone still shows the +7 prefix.
        assertEquals("+7", PhoneMaskVisualTransformation.filter(AnnotatedString("")).text.text)
        val phone = PhoneMaskVisualTransformation.filter(AnnotatedString("7011234567"))
        assertEquals("+7(701) 123 45 67", phone.text.text)
        // The ten-digit end maps to 17, the full length of the masked text.
        assertEquals(17, phone.offsetMapping.originalToTransformed(10))
    }

    @Test
    fun everyTextExistsInThreeLanguagesAndTheLocaleCodesMapToThem() {
        // Every key must have exactly ru, kz and en texts, none of them blank.
        LocalizedStrings.strings.forEach { (key, texts) ->
            assertEquals(key, setOf("ru", "kz", "en"), texts.keys)
            assertTrue(key, texts.values.all { it.isNotBlank() })
        }
        // Lookup ignores case; null and unknown codes such as fr fall back to Russian.
        assertEquals("Номер карты", LocalizedStrings["card_number", "RU"])
        assertEquals("Номер карты", LocalizedStrings["card_number", null])
        assertEquals("Номер карты", LocalizedStrings["card_number", "fr"])
        // Both KZ and the stored locale kk give Kazakh.
        assertEquals("Карта нөмірі", LocalizedStrings["card_number", "KZ"])
        assertEquals("Карта нөмірі", LocalizedStrings["card_number", "kk"])
        assertEquals("Card number", LocalizedStrings["card_number", "en"])
    }
}
