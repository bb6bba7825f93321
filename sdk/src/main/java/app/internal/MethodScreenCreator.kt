/*
 * A Cicerone screen creator that builds a new ThreeDsV2WebViewFragment on each call. Its arguments
 * carry the method data, action, transaction id and transaction hash.
 */
package app.internal

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import layout.ThreeDsV2WebViewFragment

internal class MethodScreenCreator(
    private val transactionId: Long,
    private val methodData: String,
    private val action: String,
    private val transactionHash: String,
) : Creator<FragmentFactory, Fragment> {

    override fun create(factory: FragmentFactory): Fragment {
        val fragment = ThreeDsV2WebViewFragment()
        fragment.arguments = Bundle().apply {
            putString("methodData", methodData)
            putString("action", action)
            putLong("transactionId", transactionId)
            // This creator stores the hash under "transactionHash", while HashScreenCreator uses
            // "hash", so each fragment must read its own key.
            putString("transactionHash", transactionHash)
        }
        return fragment
    }
}
