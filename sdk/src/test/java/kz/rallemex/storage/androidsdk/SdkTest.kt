/*
 * Base class for the UI tests. Before each test the backend is restarted; the test then launches
 * the SDK's activity for one seeded transaction, waits for texts, and types and taps through the
 * Compose helpers. Afterwards it reads back both the activity result and the server's view of the
 * transaction. The helpers find nodes by visible text, matched as a substring by default.
 */
package kz.rallemex.storage.androidsdk

import android.content.Context
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.StandInBackend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URL
import kz.rallemex.storage.androidsdk.sdk.TarlanActivity
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith

/**
 * Runs the SDK as a host app does (TarlanContract's intent, the result it parses) against a fresh
 * stand-in backend, and drives its screens as a user.
 */
@RunWith(AndroidJUnit4::class)
abstract class SdkTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    lateinit var backend: StandInBackend
    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        backend = Backend.restart()
    }

    fun launch(id: Long, hash: String, locale: String? = "en"): ActivityScenario<TarlanActivity> =
        ActivityScenario.launchActivityForResult(TarlanContract().createIntent(context, TarlanInput(hash, id, locale)))

    fun waitFor(text: String) = compose.waitUntil(20_000) {
        // Polls until at least one node contains the text; after 20 seconds waitUntil throws and
        // the test fails.
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    fun field(label: String): SemanticsNodeInteraction =
        compose.onNode(hasSetTextAction() and hasText(label, substring = true)).performScrollTo()

    /** Types into the field that has the focus now, as the form moves it on. */
    fun typeNext(text: String) = compose.onNode(isFocused()).performTextInput(text)

    /** Types a card as a user does: the number, then the fields the focus moves on to. */
    fun typeCard(number: String, vararg next: String) {
        field("Card number").performTextInput(number)
        // Order matters: typeCard(pan, "12", "30", "123", "IVAN") types each value into whichever
        // field has the focus after the previous one was filled.
        next.forEach(::typeNext)
    }

    fun click(text: String, substring: Boolean = true) =
        compose.onNode(hasText(text, substring) and hasClickAction()).performScrollTo().performClick()

    /**
     * This counts matches, so it answers false when the text is absent, whereas an onNode lookup
     * would fail.
     */
    fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    fun screen(scenario: ActivityScenario<TarlanActivity>): Fragment? {
        var fragment: Fragment? = null
        // onActivity runs the block on the main thread and returns only after it, so fragment is
        // set before it is read; it stays null when the container is empty.
        scenario.onActivity { fragment = it.supportFragmentManager.findFragmentById(R.id.fragment_container) }
        return fragment
    }

    /** What the host gets back once the SDK has finished. */
    fun output(scenario: ActivityScenario<TarlanActivity>): TarlanOutput {
        // Waits up to 20 seconds for the activity to finish, then parses its result as a host
        // would.
        compose.waitUntil(20_000) { finishing(scenario) }
        return TarlanContract().parseResult(scenario.result.resultCode, scenario.result.resultData)
    }

    fun finishing(scenario: ActivityScenario<TarlanActivity>): Boolean {
        var finishing = false
        scenario.onActivity { finishing = it.isFinishing }
        return finishing
    }

    /** The transaction as the backend has it now. */
    fun serverTransaction(id: Long, hash: String): JsonObject =
        JsonParser.parseString(URL("${Backend.url}api/transactions/$id?hash=$hash").readText())
            .asJsonObject.getAsJsonObject("result")

    fun serverStatus(id: Long, hash: String): String =
        serverTransaction(id, hash).getAsJsonObject("transaction_status").get("code").asString

    companion object {
        /**
         * Each id belongs to one seeded transaction and must be sent with its own hash, because
         * the backend rejects an id with a wrong hash as not found.
         */
        const val IN = 1001L
        const val IN_HASH = "h1001-3f9a"
        const val OUT = 1002L
        const val OUT_HASH = "h1002-7c21"
        const val LINK = 1003L
        const val LINK_HASH = "h1003-b5e0"
        const val PAID = 1004L
        const val PAID_HASH = "h1004-9d44"
        const val FAILED = 1005L
        const val FAILED_HASH = "h1005-1a7b"
        const val LINKED = 1006L
        const val LINKED_HASH = "h1006-e2c8"
    }
}
