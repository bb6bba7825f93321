package app.cardmask;

import androidx.compose.ui.text.input.OffsetMapping;

import kotlin.ranges.RangesKt;

/**
 * Maps cursor positions between original and transformed text.
 *
 * The transformed text has one extra character for every four original ones, at most three.
 */
public final class FixedRatioMapping implements OffsetMapping {
    /**
     * Example: 9 gives 9 + 2 = 11. Offsets of 12 or more always add exactly 3.
     */
    public int originalToTransformed(int originalOffset) {
        return originalOffset + RangesKt.coerceAtMost(originalOffset / 4, 3);
    }

    /**
     * Example: 11 gives 11 - 2 = 9. The result is never below 0.
     */
    public int transformedToOriginal(int transformedOffset) {
        return RangesKt.coerceAtLeast(transformedOffset - transformedOffset / 5, 0);
    }
}
