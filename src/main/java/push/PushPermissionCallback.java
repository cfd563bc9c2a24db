package push;

/**
 * Hears the answer to the notification permission request.
 */
public interface PushPermissionCallback {
    void onGranted();

    void onDenied();
}
