/*
 * Pays a new pay-in transaction with two cards that the backend answers with a challenge. One
 * leads to ThreeDsWebViewFragment and the bank's form, the other to ThreeDsV2WebViewFragment and
 * the method page. PostingWebView stores each postUrl in the shared posted pair, which payWith
 * clears first. Each test then posts that form itself and waits for StatusFragment and a success
 * status on the server.
 */
package kz.rallemex.storage.androidsdk

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import kz.rallemex.storage.androidsdk.sdk.TarlanActivity
import layout.ThreeDsV2WebViewFragment
import layout.ThreeDsWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import status.StatusFragment

/**
 * Robolectric's WebView loads no page, so the test plays the browser: it takes the form the SDK
 * posted, sends it to the stand-in's page, follows that page's form, and reports the page loads to
 * the fragment's own WebViewClient.
 */
@Config(shadows = [ThreeDsTest.PostingWebView::class])
class ThreeDsTest : SdkTest() {

    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            // Only the latest post is kept, and its body is decoded as UTF-8.
            posted = url to String(postData)
        }
    }

    @Test
    fun aCardThatNeeds3dsPostsTheAcsFormAndTheTermUrlPageOpensTheFinishedStatus() {
        launch(IN, IN_HASH).use { scenario ->
            payWith(scenario, "4111111111111111")
            await<ThreeDsWebViewFragment>(scenario)
            // Turning the device keeps the bank's page, which posts its form again.
            scenario.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = await<ThreeDsWebViewFragment>(scenario)
            // Each post overwrites posted, so this is the form the recreated fragment sent.
            val (acsUrl, form) = posted!!
            assertEquals("${Backend.url}acs/$IN", acsUrl)
            val fields = decode(form)
            val termUrl = "${Backend.url}api/transactions/$IN/3ds/term"
            // The bank's page must later post back to the same term URL the backend built, with MD
            // equal to the transaction id.
            assertEquals(termUrl, fields["TermUrl"])
            assertEquals("$IN", fields["MD"])

            val webView = fragment.requireView().requireViewById<WebView>(R.id.webView)
            val overlay = fragment.requireView().requireViewById<View>(R.id.progressBar)
            val client = webView.webViewClient
            // No page ever loads here, so the test calls the fragment's WebViewClient itself
            // around each post; the overlay must show while a page loads and hide after it.
            client.onPageStarted(webView, acsUrl, null)
            assertEquals(View.VISIBLE, overlay.visibility)
            val acsPage = post(acsUrl, form)
            client.onPageFinished(webView, acsUrl)
            assertEquals(View.GONE, overlay.visibility)

            // Rebuilds the bank's auto-submitted form from its hidden inputs, for example
            // PaRes=...&MD=1001, encoding each value as a browser would.
            val answer = Regex("""name="(\w+)" value="([^"]*)"""").findAll(acsPage)
                .joinToString("&") { "${it.groupValues[1]}=${URLEncoder.encode(it.groupValues[2], "UTF-8")}" }
            client.onPageStarted(webView, termUrl, null)
            // The backend approves only when MD is the id and PaRes is the one it issued for this
            // challenge; anything else fails the payment.
            post(termUrl, answer)
            client.onPageFinished(webView, termUrl)
            await<StatusFragment>(scenario)
            waitFor("Order number")
            assertEquals("success", serverStatus(IN, IN_HASH))
        }
    }

    @Test
    fun aCardThatNeedsAFingerprintPostsTheMethodPageAndResumesToItsResult() {
        launch(IN, IN_HASH).use { scenario ->
            payWith(scenario, "5555555555554444")
            val fragment = await<ThreeDsV2WebViewFragment>(scenario)
            val (methodUrl, form) = posted!!
            assertEquals("${Backend.url}acs/$IN/method", methodUrl)
            assertTrue(decode(form).getValue("method_data").isNotEmpty())
            // The transaction stays in fingerprint status until the method page has been posted.
            assertEquals("fingerprint", serverStatus(IN, IN_HASH))

            val webView = fragment.requireView().requireViewById<WebView>(R.id.webView)
            webView.webViewClient.onPageStarted(webView, methodUrl, null)
            post(methodUrl, form)
            webView.webViewClient.onPageFinished(webView, methodUrl)
            // Success depends on the post above, because the backend fails a resumed transaction
            // whose method was not completed.
            await<StatusFragment>(scenario)
            waitFor("Order number")
            assertEquals("success", serverStatus(IN, IN_HASH))
        }
    }

    private fun payWith(scenario: ActivityScenario<TarlanActivity>, card: String) {
        // posted lives in the companion and so outlives a test; clearing it keeps an earlier
        // test's form from being read.
        posted = null
        waitFor("Demo Store")
        typeCard(card, "12", "30", "123", "IVAN")
        field("Phone").performTextInput("7011234567")
        click("PAY 1530₸")
    }

    private inline fun <reified T : Fragment> await(scenario: ActivityScenario<TarlanActivity>): T {
        // T is reified, so the safe cast really checks the fragment's class, and polling ends only
        // when the container holds a T with a view.
        compose.waitUntil(20_000) { (screen(scenario) as? T)?.view != null }
        return screen(scenario) as T
    }

    private fun decode(form: String) = form.split("&").associate {
        // limit = 2 splits at the first = only, so "a=b=c" gives a to "b=c"; a field without =
        // throws.
        val (key, value) = it.split("=", limit = 2)
        key to URLDecoder.decode(value, "UTF-8")
    }

    /** Posts a form as the browser would and returns the page. */
    private fun post(url: String, form: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        // For an error status getInputStream throws, so a form the backend refuses fails the test
        // here.
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    companion object {
        var posted: Pair<String, String>? = null
    }
}
