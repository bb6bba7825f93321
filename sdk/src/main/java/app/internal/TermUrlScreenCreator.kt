/*
 * A Cicerone screen creator that builds a new ThreeDsWebViewFragment. It passes the term URL,
 * action, transaction id and hash, plus the params map, as arguments.
 */
package app.internal

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import layout.ThreeDsWebViewFragment

internal class TermUrlScreenCreator(
    private val transactionId: Long,
    private val termUrl: String,
    private val action: String,
    private val transactionHash: String,
    private val params: HashMap<String, String>
) : Creator<FragmentFactory, Fragment> {

    override fun create(factory: FragmentFactory): Fragment {
        val fragment = ThreeDsWebViewFragment()
        fragment.arguments = Bundle().apply {
            // params is typed as HashMap rather than Map because putSerializable needs a
            // Serializable value, and HashMap is one while the Map interface is not.
            putSerializable("params", params)
            putString("termUrl", termUrl)
            putString("action", action)
            putLong("transactionId", transactionId)
            putString("transactionHash", transactionHash)
        }
        return fragment
    }
}
