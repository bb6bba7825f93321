/*
 * Composes the status screen by delegating to the fragment's MainContent.
 */
package status

import androidx.compose.runtime.Composable

@Composable
fun StatusScreenContent(owner: StatusFragment) {
    owner.MainContent(owner)
}
