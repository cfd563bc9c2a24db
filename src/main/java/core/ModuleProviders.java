package core;

import cn.galbelor.zuiyouLite.delegate.PushDelegate;

/**
 * Modules that start once a user has signed in.
 */
public enum ModuleProviders {
    INSTANCE;

    /** Registers this device's push token again, now under the signed-in user. */
    public void registerPushModule() {
        PushDelegate.refreshPushTokenThrottled();
    }
}
