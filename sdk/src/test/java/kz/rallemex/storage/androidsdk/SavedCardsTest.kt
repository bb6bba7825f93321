/*
 * Drives the saved-card sheet of a new pay-in transaction through the UI and then asks the backend
 * over HTTP, so each test checks both what the screen shows and what the server stored.
 */
package kz.rallemex.storage.androidsdk

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SavedCardsTest : SdkTest() {

    @Test
    fun aPickedSavedCardFillsTheFormAndPays() {
        launch(IN, IN_HASH).use {
            openSheet()
            click("5105 10** **** 5100")
            compose.waitUntil(10_000) { !shown("Choose a card") }
            assertTrue(shown("5105 10** **** 5100"))
            // A saved card stands in for the number, so the form is expected to hide the fields
            // only a new card needs, while the phone below must still be typed.
            listOf("Expiry date", "CVV", "Cardholder name").forEach { assertFalse(it, shown(it)) }
            field("Phone").performTextInput("7011234567")
            click("PAY 1530₸")
            waitFor("Order number")
            assertEquals("success", serverStatus(IN, IN_HASH))
        }
    }

    @Test
    fun aDeletedCardIsGoneFromTheSheetAndTheServer() {
        launch(IN, IN_HASH).use {
            openSheet()
            val row = hasParent(hasText("4400 43** **** 0014"))
            compose.onNode(row and hasClickAction() and hasContentDescription("")).performClick()
            // After the first tap the row holds at least two nodes that match the same filter, and
            // the second of them is tapped.
            compose.onAllNodes(row and hasClickAction() and hasContentDescription(""))[1].performClick()
            compose.waitUntil(10_000) { !shown("4400 43** **** 0014") }
            // The deletion has to reach the server: the wait ends only once the transaction JSON
            // no longer mentions the card's token.
            compose.waitUntil(10_000) { !serverTransaction(IN, IN_HASH).toString().contains("tok-1001-a") }
            assertTrue(shown("5105 10** **** 5100"))
        }
    }

    /** Taps the arrow in the card number field. */
    private fun openSheet() {
        waitFor("Demo Store")
        compose.onNode(hasClickAction() and hasContentDescription("") and !hasText("EN")).performClick()
        waitFor("Choose a card")
    }
}
