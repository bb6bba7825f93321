package app.compose.nodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/**
 * Sets the measure policy and the resolved composition locals on the current node.
 *
 * @param companion The companion object of ComposeUiNode that supplies the setters
 * @param composer Composer that receives the measure policy
 * @param measurePolicy The measure policy defining layout measurement rules
 * @param compositionLocalMapComposer Composer that receives the composition local map
 * @param compositionLocalMap The map providing access to composition locals
 * @return The setter for the composite key hash
 */
public abstract class NodeUpdaters {
    /**
     * The measure policy is set before the composition locals. The composite key hash setter is
     * only returned, not applied, so the caller has to apply it.
     */
    public static Function2 setNodeValues(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer compositionLocalMapComposer, CompositionLocalMap compositionLocalMap) {
        // set_impl runs the setter only when the node is new or the value differs from the
        // remembered one.
        Updater.set_impl(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl(compositionLocalMapComposer, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }
}
