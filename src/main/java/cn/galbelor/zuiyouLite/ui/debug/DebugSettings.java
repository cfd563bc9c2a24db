package cn.galbelor.zuiyouLite.ui.debug;

/**
 * The debug switches; off in this build.
 */
public final class DebugSettings {
    private static final DebugSettings INSTANCE = new DebugSettings();

    private DebugSettings() {
    }

    public static DebugSettings getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }
}
