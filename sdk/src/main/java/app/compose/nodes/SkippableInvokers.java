package app.compose.nodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

/**
 * Invokes the content lambda with a skippable updater and then starts a replaceable group.
 *
 * @param changed Change flags passed to the content lambda
 * @param content The composable lambda to invoke
 * @param updater The skippable updater passed to the content lambda
 * @param composer The current composer
 * @param key Key of the replaceable group to start
 */
public abstract class SkippableInvokers {
    /**
     * Content runs before the group opens, so anything it emits falls outside that group. The
     * caller must end the replaceable group started here.
     */
    public static void invokeAndStartGroup(int changed, Function3 content, SkippableUpdater updater, Composer composer, int key) {
        content.invoke(updater, composer, Integer.valueOf(changed));
        composer.startReplaceableGroup(key);
    }
}
