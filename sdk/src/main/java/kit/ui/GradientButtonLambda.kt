package kit.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Holds the captured arguments so KitBorderButton can be invoked again on recomposition.
class GradientButtonLambda(
    private val text: String,
    private val brush: Brush,
    private val textColor: Color,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed positionally, so their order must match KitBorderButton's parameter
        // order.
        KitBorderButton(text, brush, textColor, onClick)
    }
}
