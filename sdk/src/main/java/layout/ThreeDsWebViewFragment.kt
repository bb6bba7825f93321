/*
 * A fragment that hosts the 3-D Secure web view. It posts the params map to the action URL,
 * watching for termUrl as the redirect, and then attaches a LayoutHolder for the web client. Its
 * arguments need params, action, termUrl, transactionId and transactionHash.
 */
package layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import kz.rallemex.storage.androidsdk.R
import kz.rallemex.storage.androidsdk.sdk.feature.threeds.ThreeDsWebView

class ThreeDsWebViewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.three_ds_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = view.findViewById<ThreeDsWebView>(R.id.webView)!!
        val progressBar = view.findViewById<FrameLayout>(R.id.progressBar)

        val transactionParams =
            requireArguments().getSerializable("params") as HashMap<String, String>
        val action = requireArguments().getString("action")!!
        val redirectUrl = requireArguments().getString("termUrl")!!

        webView.postFormData(action, transactionParams, redirectUrl)

        webView.authListener = LayoutHolder(progressBar, this)
    }

    companion object {
        var instanceCount = 0
    }
}
