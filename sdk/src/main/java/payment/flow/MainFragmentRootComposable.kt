package payment.flow

import androidx.compose.runtime.Composable
import kit.theme.KitTheme

/**
 * Root content of MainFragment wrapped in the kit theme.
 */
@Composable
internal fun MainFragmentRootComposable(fragment: MainFragment) {
    KitTheme { fragment.MainContent(fragment) }
}
