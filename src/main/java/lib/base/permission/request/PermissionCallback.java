package lib.base.permission.request;

/**
 * The outcome of a PermissionManager request.
 */
public interface PermissionCallback {
    void permissionGranted();

    void permissionDenied();
}
