/*
 * Feeds TransactionRs answers one at a time to TransactionViewModel.routeByStatus, checks which
 * ScreenState each status code puts on actionFlow, and checks that the view model's own state
 * stays at its default meanwhile.
 */
package kz.rallemex.storage.androidsdk

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.payment.DefaultState
import app.payment.ScreenState
import app.payment.Show3ds
import app.payment.ShowError
import app.payment.ShowFingerprint
import app.payment.ShowSuccess
import app.payment.TransactionViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RoutingTest {

    @Test
    fun thePayFormSendsEachAnswerToTheScreenItsStatusNames() {
        // The card_link type given here is what the test expects to become isCardLink = true on
        // Show3ds.
        val vm = TransactionViewModel(7, "h7", mainInfo("card_link"))
        fun route(rs: TransactionRs): ScreenState {
            TransactionViewModel.routeByStatus(rs, vm)
            return runBlocking { vm.actionFlow.first() }
        }
        // The screen takes the hash from the view model but the id from the answer: 8, not the 7
        // the view model was made with.
        assertEquals(ShowSuccess("h7", 8), route(TransactionRs(8, "success")))
        assertEquals(
            ShowFingerprint("data", "http://acs/method", "h7", 8),
            route(TransactionRs(8, "fingerprint", fingerprint = TransactionRs.Fingerprint("data", "http://acs/method")))
        )
        assertEquals(
            Show3ds(hashMapOf("MD" to "8"), "http://term", "http://acs", 8, "h7", isCardLink = true),
            route(TransactionRs(8, "threeds_waiting", threeDs = TransactionRs.ThreeDs("http://term", "http://acs", hashMapOf("MD" to "8"))))
        )
        assertEquals(ShowError("h7", 8), route(TransactionRs(8, "fail")))
        // Status codes are matched case-sensitively, so "Success" is expected to route to
        // ShowError like any other code that is not known.
        assertEquals(ShowError("h7", 8), route(TransactionRs(8, "Success")))
        assertEquals(DefaultState.INSTANCE, vm.state.value)
    }
}
