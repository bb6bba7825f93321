package kit.ui;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Ripple theme for the segment button.
 *
 * - defaultColor: the color passed to the constructor
 * - rippleAlpha: dragged=0.3, focused=0, hovered=0, pressed=0.3
 */
public final class KitSegmentButtonRipple implements RippleTheme {

    public final long color;

    public KitSegmentButtonRipple(long color) {
        this.color = color;
    }

    /**
     * Returns the constructor color unchanged. The group is closed before returning so that start
     * and end stay paired.
     */
    public long defaultColor_WaAFU9c(Composer composer, int changed) {
        composer.startReplaceableGroup(-1231402620);
        // Trace start and end are gated by the same check, so the events pair up.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1231402620, changed, -1, "kz.rallemex.storage.androidsdk.sdk.ui.KitSegmentButtonRipple.defaultColor (KitSegmentControl.kt:158)");
        }
        long color = this.color;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return color;
    }

    public RippleAlpha rippleAlpha(Composer composer, int changed) {
        composer.startReplaceableGroup(449691465);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(449691465, changed, -1, "kz.rallemex.storage.androidsdk.sdk.ui.KitSegmentButtonRipple.rippleAlpha (KitSegmentControl.kt:161)");
        }
        // Argument order is dragged, focused, hovered, pressed, so only drag and press show a
        // ripple. A new RippleAlpha is built on every call.
        RippleAlpha alpha = new RippleAlpha(0.3F, 0.0F, 0.0F, 0.3F);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return alpha;
    }
}
