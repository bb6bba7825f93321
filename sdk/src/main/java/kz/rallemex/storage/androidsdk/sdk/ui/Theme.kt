/*
 * Gives composables the kit palette through Theme.kitColor.
 */
package kz.rallemex.storage.androidsdk.sdk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import kit.theme.KitColors
import kit.theme.KitTheme

/**
 * The kit palette of the enclosing KitTheme.
 */
object Theme {
    /**
     * Readable only during composition; it returns the nearest provided KitColors.
     */
    val kitColor: KitColors
        @Composable
        @ReadOnlyComposable
        get() = KitTheme.LocalKitColors.current
}
