package kz.rallemex.storage.androidsdk.sdk.feature.threeds

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import java.io.IOException
import layout.AuthListener
import layout.ThreeDsWebChromeClient
import layout.ThreeDsWebViewClient
import okhttp3.FormBody
import okio.Buffer

/**
 * WebView for the 3-D Secure page. It loads nothing by itself until postFormData is called, and
 * reports progress through authListener; redirectUrl is the term URL that ends the step.
 */
class ThreeDsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    var authListener: AuthListener?
    var redirectUrl: String = ""

    init {
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        authListener = null

        webViewClient = ThreeDsWebViewClient(this)
        webChromeClient = ThreeDsWebChromeClient()
    }

    /**
     * Sends the ACS form fields URL-encoded as the body of a POST to action.
     */
    fun postFormData(action: String, params: Map<String, String>, redirectUrl: String) {
        this.redirectUrl = redirectUrl

        val postBody = FormBody.Builder()
        params.forEach { postBody.add(it.key, it.value) }

        val buffer = Buffer()
        try {
            postBody.build().writeTo(buffer)
        } catch (_: IOException) {
        }
        postUrl(action, buffer.readByteArray())
    }
}
