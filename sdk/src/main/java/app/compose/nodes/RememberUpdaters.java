package app.compose.nodes;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Stores a remembered value in the composer and applies a block with a value to the current node.
 *
 * @param rememberedValue The value to remember
 * @param composer The composer to update
 * @param value The value passed to the block
 * @param block The block applied to the current node
 */
public abstract class RememberUpdaters {
    /**
     * The remembered slot is written first. apply then queues block to run on the current node
     * with value when changes are applied, not right now.
     */
    public static void updateRemembered(int rememberedValue, Composer composer, int value, Function2 block) {
        composer.updateRememberedValue(rememberedValue);
        composer.apply(value, block);
    }
}
