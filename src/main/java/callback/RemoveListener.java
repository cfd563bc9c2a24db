package callback;

/**
 * Outcome of removing a calendar task from the system calendar.
 */
public interface RemoveListener {
    void onSuccess();

    void onFailed(String msg);
}
