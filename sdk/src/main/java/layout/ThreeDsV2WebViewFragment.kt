/*
 * A fragment that hosts the 3-D Secure v2 web view. It inflates the layout, posts the methodData
 * argument to the action URL, and then attaches an OptionsLayoutHolder for the web client. Its
 * arguments must hold action and methodData strings, plus the transactionId and transactionHash
 * that the client reads.
 */
package layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import kz.rallemex.storage.androidsdk.R
import kz.rallemex.storage.androidsdk.sdk.feature.threeds.ThreeDsV2WebView

class ThreeDsV2WebViewFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.three_ds_v2_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = view.findViewById<ThreeDsV2WebView>(R.id.webView)!!
        val progressBar = view.findViewById<FrameLayout>(R.id.progressBar)

        val action = requireArguments().getString("action")!!
        val method_data = requireArguments().getString("methodData")!!

        webView.postFormData(action, method_data)

        // Page callbacks run later on the main thread, so the client sees this holder even though
        // it is set after posting.
        webView.authListener = OptionsLayoutHolder(progressBar, this)
    }

    companion object {
        var instanceCount = 0
    }
}
