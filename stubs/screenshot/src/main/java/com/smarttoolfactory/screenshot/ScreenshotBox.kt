/*
 * Stand-in for the Compose screenshot library com.smarttoolfactory.screenshot, which is not served
 * here: only what the SDK calls. ScreenshotBox remembers where its content lies in the window, and
 * ScreenshotState.capture() draws that part of the view into a Bitmap, delivered asynchronously.
 */
package com.smarttoolfactory.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import kotlin.math.roundToInt

sealed class ImageResult {
    object Initial : ImageResult()
    data class Success(val data: Bitmap) : ImageResult()
    data class Error(val exception: Exception) : ImageResult()
}

class ScreenshotState internal constructor() {
    internal var view: View? = null
    internal var bounds: Rect? = null
    private val result = mutableStateOf<ImageResult>(ImageResult.Initial)

    /** The result of the last capture. */
    val imageState: State<ImageResult> get() = result

    /**
     * Draws the boxed content, as it is on screen now, into a new Bitmap. The result reaches
     * imageState on a later turn of the main loop, as a device's pixel copy does.
     */
    fun capture() {
        val image = try {
            val view = checkNotNull(view) { "ScreenshotBox is not shown" }
            val area = checkNotNull(bounds) { "ScreenshotBox is not laid out" }
            val bitmap = Bitmap.createBitmap(
                area.width.roundToInt().coerceAtLeast(1),
                area.height.roundToInt().coerceAtLeast(1),
                Bitmap.Config.ARGB_8888,
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            canvas.translate(-area.left, -area.top)
            view.draw(canvas)
            ImageResult.Success(bitmap)
        } catch (e: Exception) {
            ImageResult.Error(e)
        }
        Handler(Looper.getMainLooper()).post { result.value = image }
    }
}

@Composable
fun rememberScreenshotState(): ScreenshotState = remember { ScreenshotState() }

@Composable
fun ScreenshotBox(
    modifier: Modifier = Modifier,
    screenshotState: ScreenshotState,
    content: @Composable () -> Unit,
) {
    screenshotState.view = LocalView.current
    Box(modifier.onGloballyPositioned { screenshotState.bounds = it.boundsInRoot() }) {
        content()
    }
}
