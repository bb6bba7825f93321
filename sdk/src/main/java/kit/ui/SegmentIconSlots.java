package kit.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a composable lambda instance that wraps KitTextFieldPreview.
 */
public abstract class SegmentIconSlots {
    public static final ComposableLambda icon = ComposableLambdaKt.composableLambdaInstance(1790655815, false, KitTextFieldPreview.INSTANCE);
}
