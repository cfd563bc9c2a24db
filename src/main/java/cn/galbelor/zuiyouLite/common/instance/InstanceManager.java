package cn.galbelor.zuiyouLite.common.instance;

/**
 * App-wide counters shown on entry points, such as the badge of the settings button.
 */
public final class InstanceManager {
    private static final InstanceManager INSTANCE = new InstanceManager();

    public static InstanceManager getInstance() {
        return INSTANCE;
    }

    /** The settings badge: how many of the "me" tab's rows carry a red dot. */
    public int getSettingCrumbCount() {
        return MeTabItemsManager.INSTANCE.getRedDotCount();
    }
}
