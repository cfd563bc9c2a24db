package cn.galbelor.zuiyouLite.ui.debug;

/**
 * Which server environment the app talks to; the production one in this build.
 */
public final class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();

    private DebugConfig() {
    }

    public static DebugConfig getInstance() {
        return INSTANCE;
    }

    public boolean isTestEnvironment() {
        return false;
    }
}
