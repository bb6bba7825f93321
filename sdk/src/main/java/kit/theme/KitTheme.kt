/*
 * Builds the kit's Compose theme from a fixed palette and a fixed set of text styles. These are
 * mapped onto Material's color and typography slots and installed through MaterialTheme. Inside
 * it, the palette goes out through a static composition local, and the fallback ripple is switched
 * on so the custom ripple theme applies. Content color defaults to the palette's primary, and
 * content is drawn on a Surface shaped by the caller.
 */
@file:Suppress("DEPRECATION_ERROR")

package kit.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalUseFallbackRippleImplementation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Typography
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holder of the kit palette's composition local, and of the theme for callers that name it.
 */
object KitTheme {
    /**
     * Has no default, so reading it outside KitTheme throws IllegalStateException. Being static, a
     * new provided value recomposes the whole subtree rather than only its readers.
     */
    val LocalKitColors = staticCompositionLocalOf<KitColors> { error("No Color provided") }

    /**
     * Forwards only shape and content, so isLight always takes its default of false here.
     */
    @Composable
    fun ProvideKitTheme(
        shape: RoundedCornerShape = RoundedCornerShape(0.dp),
        content: @Composable () -> Unit
    ) = KitTheme(shape = shape, content = content)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun KitTheme(
    isLight: Boolean = false,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp),
    content: @Composable () -> Unit
) {
    // The palette is the same on every call. isLight changes only the Material Colors flag, never
    // these values.
    val colors = KitColors(
        primary = Color(0xFF000000),
        secondary = Color(0xFF8A8A8E),
        tertiary = Color(0xFFC5C5C7),
        disabled = Color(0xFFDCDCDD),
        primaryInverted = Color(0xFFFFFFFF),
        secondaryInverted = Color(0xFF8D8D93),
        tertiaryInverted = Color(0xFF464649),
        accent = Color(0xFF3376FF),
        link = Color(0xFF0072EF),
        positive = Color(0xFF1DBE67),
        attention = Color(0xFFFFA451),
        negative = Color(0xFFE25A5A)
    )

    // Title is the only heading style drawn in the secondary color.
    val title = TextStyle(
        color = colors.secondary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.sp,
        lineHeight = 24.sp
    )
    val subtitle = TextStyle(
        color = colors.primary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.sp,
        lineHeight = 24.sp
    )
    val body = TextStyle(
        color = colors.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp
    )
    val bodySecondary = TextStyle(
        color = colors.secondary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp
    )
    val label = TextStyle(
        color = colors.primary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.4.sp,
        lineHeight = 16.sp
    )
    // Holds the same values as label but stays separate so it can fill Material's overline slot.
    val overline = TextStyle(
        color = colors.primary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.4.sp,
        lineHeight = 16.sp
    )
    // This style also fills Material's caption slot.
    val button = TextStyle(
        color = colors.primary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 1.25.sp,
        lineHeight = 16.sp
    )

    // Locals provided inside MaterialTheme's content are nested deeper, so they take precedence
    // over any values MaterialTheme sets for the same keys.
    MaterialTheme(
        colors = mapToMaterialColors(colors, isLight),
        typography = mapToTypography(title, subtitle, body, bodySecondary, label, overline, button),
        content = {
            CompositionLocalProvider(
                KitTheme.LocalKitColors provides colors,
                // Material 1.7 reads LocalRippleTheme only on its fallback ripple.
                LocalUseFallbackRippleImplementation provides true,
                LocalRippleTheme provides KitRippleTheme(colors),
                LocalContentColor provides colors.primary
            ) {
                // With default arguments, Surface fills with colors.surface, which is
                // primaryInverted, and picks onSurface, which is primary, as its content color.
                // That matches the LocalContentColor provided above.
                Surface(shape = shape, content = content)
            }
        }
    )
}

// Maps the kit palette onto the Material color slots.
@Composable
internal fun mapToMaterialColors(kitColor: KitColors, isLight: Boolean): Colors = Colors(
    primary = kitColor.accent,
    primaryVariant = kitColor.accent,
    secondary = kitColor.accent,
    secondaryVariant = kitColor.accent,
    background = kitColor.primaryInverted,
    surface = kitColor.primaryInverted,
    error = kitColor.negative,
    onPrimary = kitColor.primary,
    onSecondary = kitColor.secondary,
    onBackground = kitColor.secondary,
    onSurface = kitColor.primary,
    onError = kitColor.primary,
    isLight = isLight
)

/**
 * Several Material slots share one style. Title fills h1 and h2, subtitle fills h3 and h4, and
 * body fills h5, h6, body1 and body2. So text using MaterialTheme.typography.h6 renders at 14sp.
 */
@Composable
private fun mapToTypography(
    title: TextStyle,
    subtitle: TextStyle,
    body: TextStyle,
    bodySecondary: TextStyle,
    label: TextStyle,
    overline: TextStyle,
    button: TextStyle
): Typography = Typography(
    h1 = title,
    h2 = title,
    h3 = subtitle,
    h4 = subtitle,
    h5 = body,
    h6 = body,
    subtitle1 = bodySecondary,
    subtitle2 = label,
    body1 = body,
    body2 = body,
    button = button,
    caption = button,
    overline = overline
)
