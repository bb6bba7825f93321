/*
 * Checks that the first load routes by transaction state: a new transaction opens MainFragment, a
 * finished one opens StatusFragment, and an unknown id and hash end the launch with the generic
 * failure.
 */
package kz.rallemex.storage.androidsdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.flow.MainFragment
import status.StatusFragment

class LoadTransactionTest : SdkTest() {

    @Test
    fun aNewTransactionShowsThePayFormAFinishedOneItsStatusAnUnknownOneTheErrorRoute() {
        launch(IN, IN_HASH).use { scenario ->
            waitFor("Demo Store")
            assertTrue(shown("1500₸"))
            assertTrue(screen(scenario) is MainFragment)
        }
        launch(PAID, PAID_HASH).use { scenario ->
            waitFor("5100₸")
            assertTrue(screen(scenario) is StatusFragment)
        }
        launch(4242, "no-such-hash").use { scenario ->
            assertEquals(TarlanOutput.Failure("Unknown error"), output(scenario))
        }
    }
}
