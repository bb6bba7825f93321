/*
 * Tests the launch contract from both ends: what TarlanContract.parseResult makes of an activity
 * result, and what result and saved locale a real launch produces.
 */
package kz.rallemex.storage.androidsdk

import android.app.Activity
import android.content.Intent
import app.internal.LocaleUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class LaunchAndResultTest : SdkTest() {

    @Test
    fun cancelGivesFailureAndAFinishedPaymentGivesSuccessWithItsId() {
        launch(IN, IN_HASH).use { scenario ->
            waitFor("Demo Store")
            click("Cancel")
            // Cancel on a new transaction ends with the generic failure text.
            assertEquals(TarlanOutput.Failure("Unknown error"), output(scenario))
        }
        launch(PAID, PAID_HASH).use { scenario ->
            waitFor("Back")
            click("Back")
            // For an already finished transaction, Back returns Success with its id.
            assertEquals(TarlanOutput.Success(PAID), output(scenario))
        }
    }

    @Test
    fun theLaunchLocaleIsEnglishKazakhOrElseRussian() {
        // Codes match case-insensitively: "EN" gives "en", both "kk" and "kz" give "kk", and
        // anything else, null included, falls back to "ru"; the code also serves as the assertion
        // message.
        mapOf("EN" to "en", "kk" to "kk", "kz" to "kk", "de" to "ru", null to "ru").forEach { (code, saved) ->
            launch(IN, IN_HASH, code).use {
                waitFor("Demo Store")
                assertEquals(code, saved, LocaleUtils.getLocale(context))
            }
        }
    }

    @Test
    fun resultParsing() {
        val contract = TarlanContract()
        // RESULT_OK counts as failure when the intent or its transactionId extra is missing.
        assertEquals(TarlanOutput.Failure("Transaction ID is missing"), contract.parseResult(Activity.RESULT_OK, null))
        assertEquals(TarlanOutput.Failure("Transaction ID is missing"), contract.parseResult(Activity.RESULT_OK, Intent()))
        // The id is passed as a Long extra.
        assertEquals(
            TarlanOutput.Success(7),
            contract.parseResult(Activity.RESULT_OK, Intent().putExtra("transactionId", 7L))
        )
        assertEquals(
            TarlanOutput.Failure("Declined"),
            contract.parseResult(Activity.RESULT_CANCELED, Intent().putExtra("error", "Declined"))
        )
        // A cancel with no intent gets the generic text.
        assertEquals(TarlanOutput.Failure("Unknown error"), contract.parseResult(Activity.RESULT_CANCELED, null))
    }
}
