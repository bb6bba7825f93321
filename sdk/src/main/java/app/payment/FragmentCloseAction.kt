/*
 * Closes the host activity with RESULT_CANCELED, and does nothing when the fragment has no
 * activity.
 */
package app.payment

import android.app.Activity
import androidx.fragment.app.Fragment

class FragmentCloseAction(
    private val fragment: Fragment
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.setResult(Activity.RESULT_CANCELED)
        fragment.activity?.finish()
    }
}
