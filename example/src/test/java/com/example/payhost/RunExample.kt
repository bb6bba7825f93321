package com.example.payhost

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Plays the host app's user against the running stand-in server (system property tarlan.host):
 * the host opens the SDK, the user pays with a good card (or finds it already paid), presses
 * Back, and the host shows what it got. Robolectric does not start the activity the host asks
 * for, so this runner plays the platform there: it starts the SDK's activity from the host's
 * intent and hands its result back to the host.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunExample {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun payAsTheHostsUser() {
        println("tarlan.host = ${System.getProperty("tarlan.host")}")
        val launch = Intent(ApplicationProvider.getApplicationContext(), HostActivity::class.java)
            .putExtra(HostActivity.EXTRA_ID, 1001L)
            .putExtra(HostActivity.EXTRA_HASH, "h1001-3f9a")
        ActivityScenario.launch<HostActivity>(launch).use { host ->
            // The intent the host asked the platform to start for a result (TarlanContract's).
            var started: Intent? = null
            host.onActivity { started = shadowOf(it).nextStartedActivityForResult?.intent }
            assertNotNull("the host started nothing", started)
            val sdkIntent = started!!

            ActivityScenario.launchActivityForResult<Activity>(sdkIntent).use { sdk ->
                compose.waitUntil(30_000) { shown("PAY 1530₸") || shown("Back") }
                compose.waitForIdle()
                sdk.onActivity { screenshot(it, "target/example-pay-form.png") }

                if (shown("PAY 1530₸")) {
                    println("The SDK shows the pay form: paying with the good card")
                    field("Card number").performTextInput("4400430100000006")
                    typeNext("12")
                    typeNext("30")
                    typeNext("123")
                    typeNext("IVAN IVANOV")
                    field("Phone").performTextInput("7011234567")
                    click("PAY 1530₸")
                } else {
                    println("The SDK opens on the status screen: the transaction is paid already")
                }
                compose.waitUntil(30_000) { shown("Back") }
                click("Back")
                compose.waitUntil(20_000) {
                    var finishing = false
                    sdk.onActivity { finishing = it.isFinishing }
                    finishing
                }
                val result = sdk.result
                host.onActivity { shadowOf(it).receiveResult(sdkIntent, result.resultCode, result.resultData) }
            }

            host.onActivity { activity ->
                val shown = (activity.findViewById<ViewGroup>(android.R.id.content)!!
                    .getChildAt(0) as TextView).text.toString()
                println("TarlanOutput: $shown")
                assertEquals("Success(transactionId=1001)", shown)
                screenshot(activity, "target/example-result.png")
            }
        }
    }

    private fun shown(text: String) =
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun field(label: String) =
        compose.onNode(hasSetTextAction() and hasText(label, substring = true)).performScrollTo()

    /** Types into the field that has the focus now, as the form moves it on. */
    private fun typeNext(text: String) = compose.onNode(isFocused()).performTextInput(text)

    private fun click(text: String) =
        compose.onNode(hasText(text, substring = true) and hasClickAction()).performScrollTo().performClick()

    private fun screenshot(activity: Activity, path: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(path)
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath} (${bitmap.width}x${bitmap.height})")
    }
}
