package kit.ui

import androidx.compose.runtime.Composable

/**
 * Being a val in an object, emptyContent is one shared lambda instance for every caller.
 */
object KitTextFieldPreview {
    // Composable slot content that draws nothing.
    val emptyContent: @Composable () -> Unit = {}
}
