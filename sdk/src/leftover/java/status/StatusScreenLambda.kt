/*
 * When invoked with a Composer, re-runs StatusFragment.MainContent for the held fragment, ignoring
 * the Int argument and passing the stored flags with the lowest bit set.
 */
package status

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposition entry that re-runs the fragment's main content.
class StatusScreenLambda(
    val state: StatusFragment,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        StatusFragment.MainContent(
            state = state,
            composer = p1,
            changed = updateChangedFlags(changedFlags or 0x1)
        )
    }
}
