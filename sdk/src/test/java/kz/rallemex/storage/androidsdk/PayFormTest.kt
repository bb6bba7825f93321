/*
 * End-to-end UI tests of the pay form through SdkTest's helpers: each test launches a transaction
 * of one type from the test server, checks the fields that type shows, fills them in, pays, and
 * then reads both the screen and the server's record. The amounts come from the server data: 1500₸
 * plus a fee of 30 gives the 1530₸ on the pay button.
 */
package kz.rallemex.storage.androidsdk

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.internal.LocaleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import status.StatusFragment

class PayFormTest : SdkTest() {

    @Test
    fun theFormShowsItsHeaderAndTheFieldsOfItsType() {
        launch(IN, IN_HASH).use {
            waitFor("Demo Store")
            // The star on Phone marks it as required for pay-in; Email has no star.
            listOf(
                "1500₸", "№1001", "Fee 30KZT", "Card number", "Expiry date", "CVV", "Cardholder name", "* Phone",
                "Email", "Save card", "PAY 1530₸", "Cancel"
            ).forEach { assertTrue(it, shown(it)) }
        }
        launch(OUT, OUT_HASH).use {
            waitFor("REFUND 2000₸")
            assertTrue(shown("Card number"))
            // A payout asks only for the card number, with no expiry, CVV, holder or save option.
            listOf("Expiry date", "CVV", "Cardholder name", "Save card").forEach { assertFalse(it, shown(it)) }
        }
        launch(LINK, LINK_HASH).use {
            waitFor("LINK CARD")
            assertTrue(shown("Cardholder name"))
            // Card link takes the full card but no contacts and offers no save option.
            listOf("Phone", "Email", "Save card").forEach { assertFalse(it, shown(it)) }
        }
    }

    @Test
    fun payingWithANewCardSavesItAndShowsTheStatusScreen() {
        launch(IN, IN_HASH).use { scenario ->
            waitFor("Demo Store")
            // Arguments are number, month, year, CVV and holder, in that order.
            typeCard("4400430100000006", "12", "30", "123", "ivan ivanov")
            field("Phone").performTextInput("7011234567")
            // The save-card switch is the only toggleable node; scrolling first brings it on
            // screen so the click lands.
            compose.onNode(isToggleable()).performScrollTo().performClick()
            click("PAY 1530₸")
            waitFor("Order number")
            assertTrue(screen(scenario) is StatusFragment)
            assertEquals("success", serverStatus(IN, IN_HASH))
            // The server's record holds the masked number, with the first six and last four digits
            // kept.
            assertTrue(serverTransaction(IN, IN_HASH).toString().contains("4400-43XX-XXXX-0006"))
        }
    }

    @Test
    fun emptyOrWrongFieldsShowTheirErrorsAndSendNothing() {
        launch(IN, IN_HASH).use {
            waitFor("Demo Store")
            // Pressing pay with everything empty shows an error for each field the form needs, the
            // required phone included.
            click("PAY 1530₸")
            listOf(
                "Enter the card number", "Enter the expiry date", "Enter the CVV", "Enter the cardholder name",
                "Enter your phone number"
            ).forEach { assertTrue(it, shown(it)) }
            // This number fails Luhn and month 13 is out of range, while the holder is still
            // empty.
            typeCard("4400430100000007", "13")
            field("Email").performTextInput("ivan@")
            click("PAY 1530₸")
            listOf("Invalid card number", "Invalid expiry date", "Invalid email address", "Enter the cardholder name")
                .forEach { assertTrue(it, shown(it)) }
            // The status stays new, so nothing reached the server.
            assertEquals("new", serverStatus(IN, IN_HASH))
        }
    }

    @Test
    fun eachTypeSendsItsCardAndTheAnswerPicksTheScreen() {
        launch(OUT, OUT_HASH).use {
            waitFor("REFUND 2000₸")
            // A payout needs only the number, plus the phone.
            typeCard("5555555555554444")
            field("Phone").performTextInput("7011234567")
            click("REFUND 2000₸")
            waitFor("Order number")
            assertEquals("success", serverStatus(OUT, OUT_HASH))
        }
        launch(LINK, LINK_HASH).use {
            waitFor("LINK CARD")
            typeCard("5105105105105100", "01", "29", "321", "ANNA")
            click("LINK CARD")
            waitFor("Card linked")
            assertEquals("success", serverStatus(LINK, LINK_HASH))
        }
        launch(IN, IN_HASH).use {
            waitFor("Demo Store")
            // This number passes the form check (its Luhn sum is 10), so the failure screen comes
            // from the server's answer.
            typeCard("4000000000000002", "12", "30", "123", "IVAN")
            field("Phone").performTextInput("7011234567")
            click("PAY 1530₸")
            waitFor("Payment failed")
            assertEquals("fail", serverStatus(IN, IN_HASH))
        }
    }

    @Test
    fun aFailedRequestEndsInTheErrorRoute() {
        launch(OUT, OUT_HASH).use { scenario ->
            waitFor("REFUND 2000₸")
            typeCard("5555555555554444")
            field("Phone").performTextInput("7011234567")
            // Stopping the server makes the next request fail.
            backend.stop()
            click("REFUND 2000₸")
            assertEquals(TarlanOutput.Failure("Unknown error"), output(scenario))
        }
    }

    @Test
    fun theChosenLanguageChangesTheTextsAndIsKept() {
        launch(IN, IN_HASH, "ru").use { scenario ->
            waitFor("Номер карты")
            // substring = false matches only the exact RU label.
            click("RU", substring = false)
            // Picks the clickable KZ entry.
            compose.onNode(hasText("KZ") and hasClickAction()).performClick()
            waitFor("Карта нөмірі")
            assertTrue(shown("ТӨЛЕУ 1530₸"))
            // The Kazakh choice is stored as kk, and the texts stay Kazakh after the activity is
            // recreated.
            assertEquals("kk", LocaleUtils.getLocale(context))
            scenario.recreate()
            waitFor("Карта нөмірі")
        }
    }
}
