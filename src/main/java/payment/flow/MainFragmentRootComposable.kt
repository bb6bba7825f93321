package payment.flow

import androidx.compose.runtime.Composable
import kit.theme.KitTheme

/**
 * Root content of MainFragment wrapped in the kit theme.
 */
@Composable
internal fun MainFragmentRootComposable(fragment: MainFragment) {
    // The same fragment instance fills both the fragment and vm parameters.
    KitTheme { MainFragment.MainContent(fragment = fragment, vm = fragment) }
}
