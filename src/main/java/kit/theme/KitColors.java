package kit.theme;

import androidx.compose.ui.graphics.Color;

/**
 * Color palette of twelve color slots used by the kit.
 */
public final class KitColors {
    /**
     * Each slot holds a packed Compose Color as a raw long. Print, hash and compare the slots
     * through Color's helpers rather than as plain numbers.
     */
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long disabled;
    public final long primaryInverted;
    public final long secondaryInverted;
    public final long tertiaryInverted;
    public final long accent;
    public final long link;
    public final long positive;
    public final long attention;
    public final long negative;

    /**
     * All twelve parameters are long and bind by position, so swapping two colors compiles
     * silently. Keep the argument order in step with the fields.
     */
    public KitColors(long primary, long secondary, long tertiary, long disabled, long primaryInverted, long secondaryInverted, long tertiaryInverted, long accent, long link, long positive, long attention, long negative) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.disabled = disabled;
        this.primaryInverted = primaryInverted;
        this.secondaryInverted = secondaryInverted;
        this.tertiaryInverted = tertiaryInverted;
        this.accent = accent;
        this.link = link;
        this.positive = positive;
        this.attention = attention;
        this.negative = negative;
    }

    @Override
    public String toString() {
        // Each slot is printed through Color's own formatting, not as the raw long. The prefix
        // reads KitColor without the trailing s.
        return "KitColor(primary=" + Color.toString_impl(primary) + ", secondary=" + Color.toString_impl(secondary) + ", tertiary=" + Color.toString_impl(tertiary) + ", disabled=" + Color.toString_impl(disabled) + ", primaryInverted=" + Color.toString_impl(primaryInverted) + ", secondaryInverted=" + Color.toString_impl(secondaryInverted) + ", tertiaryInverted=" + Color.toString_impl(tertiaryInverted) + ", accent=" + Color.toString_impl(accent) + ", link=" + Color.toString_impl(link) + ", positive=" + Color.toString_impl(positive) + ", attention=" + Color.toString_impl(attention) + ", negative=" + Color.toString_impl(negative) + ')';
    }

    @Override
    public int hashCode() {
        // Folds the twelve slots in field order with multiplier 31, and int overflow just wraps.
        // Any slot hashed here must also be compared in equals, so that equal palettes always hash
        // alike.
        return (((((((((((((((((((((Color.hashCode_impl(primary) * 31) + Color.hashCode_impl(secondary)) * 31) + Color.hashCode_impl(tertiary)) * 31) + Color.hashCode_impl(disabled)) * 31) + Color.hashCode_impl(primaryInverted)) * 31) + Color.hashCode_impl(secondaryInverted)) * 31) + Color.hashCode_impl(tertiaryInverted)) * 31) + Color.hashCode_impl(accent)) * 31) + Color.hashCode_impl(link)) * 31) + Color.hashCode_impl(positive)) * 31) + Color.hashCode_impl(attention)) * 31) + Color.hashCode_impl(negative);
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another KitColors with all twelve slots equal. Checks run in field order
        // and stop at the first mismatch.
        if (this == other) return true;
        if (!(other instanceof KitColors)) return false;
        if (!Color.equals_impl0(primary, ((KitColors) other).primary)) return false;
        if (!Color.equals_impl0(secondary, ((KitColors) other).secondary)) return false;
        if (!Color.equals_impl0(tertiary, ((KitColors) other).tertiary)) return false;
        if (!Color.equals_impl0(disabled, ((KitColors) other).disabled)) return false;
        if (!Color.equals_impl0(primaryInverted, ((KitColors) other).primaryInverted)) return false;
        if (!Color.equals_impl0(secondaryInverted, ((KitColors) other).secondaryInverted)) return false;
        if (!Color.equals_impl0(tertiaryInverted, ((KitColors) other).tertiaryInverted)) return false;
        if (!Color.equals_impl0(accent, ((KitColors) other).accent)) return false;
        if (!Color.equals_impl0(link, ((KitColors) other).link)) return false;
        if (!Color.equals_impl0(positive, ((KitColors) other).positive)) return false;
        if (!Color.equals_impl0(attention, ((KitColors) other).attention)) return false;
        if (!Color.equals_impl0(negative, ((KitColors) other).negative)) return false;
        return true;
    }
}
