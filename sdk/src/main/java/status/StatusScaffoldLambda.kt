/*
 * Wraps the fragment's status screen content in the kit theme.
 */
package status

import androidx.compose.runtime.Composable
import kit.theme.KitTheme

@Composable
fun StatusScaffoldLambda(owner: StatusFragment) {
    KitTheme.ProvideKitTheme {
        StatusScreenContent(owner)
    }
}
