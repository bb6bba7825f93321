/*
 * A web client for the 3-D Secure v2 view. It shows the progress layout whenever a page starts. On
 * the first page that finishes while a listener is attached, it replaces the navigation stack with
 * a launcher screen built from the hosting fragment's transaction arguments.
 */
package layout

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.internal.LauncherScreenCreator
import app.internal.RouterProvider
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kz.rallemex.storage.androidsdk.TarlanInput
import kz.rallemex.storage.androidsdk.sdk.feature.threeds.ThreeDsV2WebView

internal class ThreeDsV2WebViewClient(private val webView: ThreeDsV2WebView) : WebViewClient() {
    /**
     * Set on the first hand-off and never cleared, so one client opens the launcher screen at most
     * once.
     */
    private var finished = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (webView.authListener != null) {
            // The listener must be an OptionsLayoutHolder; any other type throws a
            // ClassCastException here.
            val progress = webView.authListener as OptionsLayoutHolder

            progress.layout.visibility = View.VISIBLE
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {

        // Later loads, such as a redirect of the method page, do not reopen the next screen.
        if (webView.authListener != null && !finished) {
            finished = true
            val progress = webView.authListener as OptionsLayoutHolder
            val router = RouterProvider.getRouter()


            val transactionId = progress.fragment.requireArguments().getLong("transactionId")
            // The fragment's arguments must contain transactionHash, or this line throws.
            val transactionHash = progress.fragment.requireArguments().getString("transactionHash")!!

            val payload = TarlanInput(transactionHash, transactionId)
            router.newRootScreen(FragmentScreen(fragmentCreator = LauncherScreenCreator(payload, true)))
        }

        super.onPageFinished(view, url)
    }

}
