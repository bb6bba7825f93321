/*
 * Stateless singleton checkout state; INSTANCE is the copy to use, though extra instances behave
 * identically.
 */
package app.payment;

/**
 * Checkout UI state while loading.
 */
public final class LoadingScreenState implements CheckoutUiState {
    public static final LoadingScreenState INSTANCE = new LoadingScreenState();

    public final String toString() {
        return "Loading";
    }

    public int hashCode() {
        return -1891387873;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        // Equality rests on type alone, matching the constant hashCode.
        if (!(other instanceof LoadingScreenState))
            return false;
        return true;
    }
}
