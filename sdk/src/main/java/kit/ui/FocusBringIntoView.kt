/*
 * Focus-change callback that, when a FocusState reports focus, launches a coroutine in the given
 * scope asking the requester to bring its target into view; losing focus does nothing.
 */
package kit.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal class FocusBringIntoView(val scope: CoroutineScope, private val requester: BringIntoViewRequester) :
    (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) scope.launch {
            requester.bringIntoView()
        }
    }
}
