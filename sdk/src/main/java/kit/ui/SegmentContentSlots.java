package kit.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a composable lambda instance that wraps KitCompanyLogo.
 */
public abstract class SegmentContentSlots {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1478441630, false, KitCompanyLogo.INSTANCE);
}
