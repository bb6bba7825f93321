/*
 * A web client for the 3-D Secure view. It shows the progress layout when a page starts and hides
 * it when a page finishes. The exception is a finished URL that contains the view's redirect URL:
 * then, if a listener is attached, it replaces the navigation stack with a hash screen built from
 * the fragment's transactionId and transactionHash, and leaves the progress layout as it is.
 */
package layout

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.internal.HashScreenCreator
import app.internal.RouterProvider
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.util.Locale
import kz.rallemex.storage.androidsdk.sdk.feature.threeds.ThreeDsWebView

internal class ThreeDsWebViewClient(private val webView: ThreeDsWebView) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (webView.authListener != null) {
            // The listener must be a LayoutHolder; any other type throws here.
            val progress = webView.authListener as LayoutHolder

            progress.layout.visibility = View.VISIBLE
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Log.d("3DSWebView", "onPageFinished: $url")

        // Leave the web flow once the page reaches the redirect (term) URL
        if (url != null && url.lowercase().contains(webView.redirectUrl.lowercase(Locale.getDefault()))) {
            if (webView.authListener != null) {
                val progress = webView.authListener as LayoutHolder
                val router = RouterProvider.getRouter()


                val transactionId = progress.fragment.requireArguments().getLong("transactionId")
                val transactionHash =
                    progress.fragment.requireArguments().getString("transactionHash")!!

                router.newRootScreen(FragmentScreen(fragmentCreator = HashScreenCreator(transactionId, transactionHash)))
            }

            super.onPageFinished(view, url)
            // Returns early so the redirect page never reaches the hide step below.
            return
        }

        if (webView.authListener != null) {
            val progress = webView.authListener as LayoutHolder

            // Only pages that are not the redirect hide the progress layout.
            progress.layout.visibility = View.GONE
        }

        super.onPageFinished(view, url)
    }
}
