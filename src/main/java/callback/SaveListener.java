package callback;

/**
 * Outcome of saving a calendar task to the system calendar.
 */
public interface SaveListener {
    void onPermissionCancelled();

    void onSuccess();

    void onFailed(String msg);
}
