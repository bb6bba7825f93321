/*
 * Unit tests of FormValidator's field rules and of validateForm, which combines the e-mail and
 * phone checks with the pay-form flags built in Fixtures. Each single-field check returns Empty
 * for an empty string and Invalid for a wrong one, so the form can tell an omitted value from a
 * bad one.
 */
package kz.rallemex.storage.androidsdk

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.FormValidator
import app.ui.ValidationResult.Empty
import app.ui.ValidationResult.Invalid
import app.ui.ValidationResult.Valid
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FormValidatorTest {

    @Test
    fun cardNumberIsSixteenDigitsThatPassLuhn() {
        assertEquals(Empty, FormValidator.validateCardNumber(""))
        // Fifteen and seventeen digits both fail.
        assertEquals(Invalid, FormValidator.validateCardNumber("440043010000006"))
        assertEquals(Invalid, FormValidator.validateCardNumber("44004301000000060"))
        // Luhn trace: in 4400430100000006 the doubled digits give 8+0+8+0+0+0+0+0 = 16 and the
        // rest add to 14, so the total is 30, a multiple of ten; ending in 7 makes the total 31,
        // so that number fails.
        assertEquals(Invalid, FormValidator.validateCardNumber("4400430100000007"))
        assertEquals(Valid, FormValidator.validateCardNumber("4400430100000006"))
        // Luhn trace: the doubled fives give 1 each after digit summing and the doubled fours give
        // 8 each, so 22 plus 38 from the rest makes 60.
        assertEquals(Valid, FormValidator.validateCardNumber("5555555555554444"))
    }

    @Test
    fun expiryRunsFromThisMonthForTenYears() {
        val now = Calendar.getInstance()
        // Expiry years are typed as two digits, so the current year is reduced mod 100, and
        // Calendar months are made 1-based.
        val year = now.get(Calendar.YEAR) % 100
        val month = now.get(Calendar.MONTH) + 1
        fun two(n: Int) = "%02d".format(n)
        assertEquals(Empty, FormValidator.validateExpiry("", two(year)))
        assertEquals(Empty, FormValidator.validateExpiry("01", ""))
        // Months outside 01 to 12 fail even with a future year.
        assertEquals(Invalid, FormValidator.validateExpiry("13", two(year + 1)))
        assertEquals(Invalid, FormValidator.validateExpiry("00", two(year + 1)))
        // The current month itself is still accepted.
        assertEquals(Valid, FormValidator.validateExpiry(two(month), two(year)))
        // January has no earlier month in the same year, so this check runs only from February on.
        if (month > 1) assertEquals(Invalid, FormValidator.validateExpiry(two(month - 1), two(year)))
        assertEquals(Invalid, FormValidator.validateExpiry("12", two(year - 1)))
        // The accepted window ends nine years ahead: year + 9 passes and year + 10 fails.
        assertEquals(Valid, FormValidator.validateExpiry("01", two(year + 9)))
        assertEquals(Invalid, FormValidator.validateExpiry("01", two(year + 10)))
        // A four-digit year fails even when it names next year.
        assertEquals(Invalid, FormValidator.validateExpiry("01", "20${two(year + 1)}"))
    }

    @Test
    fun emailAndPhone() {
        assertEquals(Empty, FormValidator.validateEmail(""))
        assertEquals(Invalid, FormValidator.validateEmail("ivan@"))
        assertEquals(Valid, FormValidator.validateEmail("ivan@example.kz"))
        assertEquals(Empty, FormValidator.validatePhone(""))
        // The phone must be exactly ten digits with no prefix: nine digits, a letter or a leading
        // plus each fail.
        assertEquals(Invalid, FormValidator.validatePhone("701123456"))
        assertEquals(Invalid, FormValidator.validatePhone("701123456a"))
        assertEquals(Invalid, FormValidator.validatePhone("+770112345"))
        assertEquals(Valid, FormValidator.validatePhone("7011234567"))
    }

    @Test
    fun contactsAreCheckedWhenRequiredOrWhenTypedIntoAShownField() {
        // Both contacts required: each must be valid, and an empty one fails the form.
        val required = flags(form = payForm(requiredEmail = true, requiredPhone = true))
        assertFalse(FormValidator.validateForm(required, "", "7011234567"))
        assertFalse(FormValidator.validateForm(required, "ivan@example.kz", ""))
        assertTrue(FormValidator.validateForm(required, "ivan@example.kz", "7011234567"))

        val optional = flags(form = payForm(hasEmail = true, hasPhone = true))
        // Shown but optional: empty fields pass, but text typed into them must be valid.
        assertTrue(FormValidator.validateForm(optional, "", ""))
        assertFalse(FormValidator.validateForm(optional, "ivan@", ""))
        assertFalse(FormValidator.validateForm(optional, "", "70112"))

        // Fields that are neither shown nor required are not checked, so bad values pass.
        assertTrue(FormValidator.validateForm(flags(), "ivan@", "70112"))
    }
}
