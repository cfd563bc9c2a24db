/*
 * Receives the outcome of a permission request; PermissionChecker calls onGranted at once when
 * every permission is already held.
 */
package cn.galbelor.aop.permission;

public interface PermissionCallback {

    void onGranted();

    void onDenied();

}
