package netkit;

import callback.Callback;

/**
 * The network kit's internal settings: where it sends its no-op log lines.
 */
public final class Internal {
    private static final Internal INSTANCE = new Internal();

    private volatile Callback noopLog;

    private Internal() {
    }

    public static Internal getInstance() {
        return INSTANCE;
    }

    public void setNoopLogImpl(Callback callback) {
        noopLog = callback;
    }
}
