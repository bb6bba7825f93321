/*
 * Stateless screen state compared by type alone, so every instance equals every other and shares
 * one constant hash; reuse INSTANCE rather than constructing more.
 */
package payment.flow;

// Singleton screen state for loading
public final class LoadingState implements ScreenState {
    public static final LoadingState INSTANCE = new LoadingState();

    public final String toString() {
        return "Loading";
    }

    public int hashCode() {
        return 1932680639;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof LoadingState))
            return false;
        return true;
    }
}
