package app.compose.nodes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a composable lambda instance that wraps ListItemDecorator.
 */
public abstract class ComposableContents {
    /**
     * Built once at class load and shared by every use. The block is not tracked.
     */
    public static final ComposableLambda composableContent = ComposableLambdaKt.composableLambdaInstance(1930340962, false, ListItemDecorator.INSTANCE);
}
