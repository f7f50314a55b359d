// Stand-in for WorkManager's androidx.work.impl.constraints.NetworkState (not on the class path): what a network
// tracker reports.
package androidx.work.impl.constraints;

/**
 * Immutable value of four network flags, set once in the constructor and read back unchanged.
 */
public final class NetworkState {
    private final boolean isConnected;
    private final boolean isValidated;
    private final boolean isMetered;
    private final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isValidated() {
        return isValidated;
    }

    public boolean isMetered() {
        return isMetered;
    }

    public boolean isNotRoaming() {
        return isNotRoaming;
    }
}
