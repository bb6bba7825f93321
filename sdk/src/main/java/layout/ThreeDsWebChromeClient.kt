/*
 * A chrome client for the 3-D Secure view that passes console messages to the default handling.
 */
package layout

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

internal class ThreeDsWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }
}
