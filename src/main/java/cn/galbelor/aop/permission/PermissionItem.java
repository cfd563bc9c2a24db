package cn.galbelor.aop.permission;

/**
 * The permissions one request asks for, with the texts shown around it and whether a denial may
 * lead to the app's settings page.
 */
public class PermissionItem {
    public final String[] permissions;
    public String rationalMessage;
    public String deniedMessage;
    public boolean needGotoSetting = true;

    public PermissionItem(String... permissions) {
        this.permissions = permissions;
    }

    public PermissionItem rationalMessage(String message) {
        this.rationalMessage = message;
        return this;
    }

    public PermissionItem deniedMessage(String message) {
        this.deniedMessage = message;
        return this;
    }

    public PermissionItem needGotoSetting(boolean needGotoSetting) {
        this.needGotoSetting = needGotoSetting;
        return this;
    }
}
