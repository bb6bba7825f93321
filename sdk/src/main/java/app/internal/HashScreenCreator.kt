/*
 * A Cicerone screen creator that makes a new StatusFragment on each call. It passes the
 * transaction id and hash under the argument keys "transactionId" and "hash", which the fragment
 * must read back by those exact names.
 */
package app.internal

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import status.StatusFragment

internal class HashScreenCreator(
    private val transactionId: Long,
    private val hash: String
) : Creator<FragmentFactory, Fragment> {

    override fun create(factory: FragmentFactory): Fragment {
        val fragment = StatusFragment()
        fragment.arguments = Bundle().apply {
            putLong("transactionId", transactionId)
            putString("hash", hash)
        }
        return fragment
    }
}
