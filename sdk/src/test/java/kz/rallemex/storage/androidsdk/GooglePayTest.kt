/*
 * UI tests of the Google Pay path, run through SdkTest's launch helpers against the test server.
 * Without a shadow the wallet reports it cannot pay, so the Google Pay tab stays hidden; the
 * second test swaps PaymentsClient for PaidWallet through a Robolectric shadow and pays through to
 * the status screen.
 */
package kz.rallemex.storage.androidsdk

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

class GooglePayTest : SdkTest() {

    /** A wallet that can pay: the stand-in answers unpaid, so only this test makes it paid. */
    @Implements(PaymentsClient::class)
    class PaidWallet {
        /**
         * Completes at once with true, so the SDK treats the wallet as ready and shows the option.
         */
        @Implementation
        fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(true)

        /**
         * Returns at once, with no sheet shown, a card payment carrying a gateway token.
         */
        @Implementation
        fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> = Tasks.forResult(
            PaymentData.fromJson(
                """{"apiVersion":2,"apiVersionMinor":0,"paymentMethodData":{"type":"CARD",
                "description":"Visa 1111","info":{"cardNetwork":"VISA","cardDetails":"1111"},
                "tokenizationData":{"type":"PAYMENT_GATEWAY","token":"wallet-token-1"}}}"""
            )
        )
    }

    @Test
    fun withAnUnpaidWalletTheTabStaysHidden() {
        launch(IN, IN_HASH).use {
            waitFor("Demo Store")
            assertFalse(shown("Google Pay"))
        }
    }

    @Test
    @Config(shadows = [PaidWallet::class], instrumentedPackages = ["com.google.android.gms.wallet"])
    fun withAPaidWalletTheButtonPaysAndTheStatusScreenShowsTheAnswer() {
        launch(IN, IN_HASH).use {
            waitFor("Google Pay")
            click("Google Pay")
            // Waits up to ten seconds for the pay button to go away.
            compose.waitUntil(10_000) { !shown("PAY 1530₸") }
            // Clicks the one clickable node that carries no text; onNode fails if there is none or
            // more than one.
            compose.onNode(hasClickAction() and !hasText("", substring = true)).performClick()
            waitFor("Order number")
            // The server's own record confirms that the payment went through.
            assertEquals("success", serverStatus(IN, IN_HASH))
        }
    }
}
