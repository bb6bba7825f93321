/*
 * Stateless status whose equality checks only the runtime type, keeping it consistent with the
 * fixed hashCode.
 */
package status;

/**
 * Singleton status for the loading state.
 */
public final class LoadingStatus implements StatusState {
    public static final LoadingStatus INSTANCE = new LoadingStatus();

    /**
     * Other loading states print the same text, so toString cannot distinguish them.
     */
    public final String toString() {
        return "Loading";
    }

    public int hashCode() {
        return -1416968673;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof LoadingStatus))
            return false;
        return true;
    }
}
