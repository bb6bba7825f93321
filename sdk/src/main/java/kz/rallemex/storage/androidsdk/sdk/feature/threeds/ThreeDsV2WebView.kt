/*
 * A WebView that POSTs one form field, method_data, to a given URL, with JavaScript on and the
 * cache bypassed. Page events go to its web client, which reads authListener to drive the progress
 * layout and the next screen.
 */
package kz.rallemex.storage.androidsdk.sdk.feature.threeds

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import java.io.IOException
import layout.AuthListener
import layout.ThreeDsV2WebChromeClient
import layout.ThreeDsV2WebViewClient
import okhttp3.FormBody
import okio.Buffer

class ThreeDsV2WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Starts as null and is assigned by the hosting fragment; the web client casts it to its own
     * holder type.
     */
    var authListener: AuthListener?

    init {
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        authListener = null

        webViewClient = ThreeDsV2WebViewClient(this)
        webChromeClient = ThreeDsV2WebChromeClient()
    }

    fun postFormData(action: String, methodData: String) {
        val postData = mapOf(
            "method_data" to methodData
        )

        val postBody = FormBody.Builder()
        // For example, methodData "abc" becomes the form-encoded body method_data=abc.
        postData.forEach { postBody.add(it.key, it.value) }

        val buffer = Buffer()
        try {
            // If writing fails, the exception is dropped and the buffer's current bytes are still
            // posted.
            postBody.build().writeTo(buffer)
        } catch (_: IOException) {
        }
        postUrl(action, buffer.readByteArray())
    }
}
