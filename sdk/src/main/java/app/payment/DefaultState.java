package app.payment;

/**
 * Checkout UI state for the default case.
 */
public final class DefaultState implements CheckoutUiState {
    public static final DefaultState INSTANCE = new DefaultState();

    /**
     * Its text differs from LoadingScreenState's, and the two types never compare equal.
     */
    public final String toString() {
        return "Default";
    }

    public int hashCode() {
        return -683234524;
    }

    /**
     * Compares by type only, so any DefaultState instance equals INSTANCE, matching the constant
     * hash.
     */
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DefaultState))
            return false;
        return true;
    }
}
