package cn.galbelor.zuiyouLite.common.instance;

/**
 * The client switches read from the app config that ConfigDataManager holds; each reads the
 * config at the time of the call.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The splash switch. */
    public boolean isEnabled() {
        return ConfigDataManager.getInstance().isSplashOn();
    }

    public boolean isPushMonitorEnabled() {
        return ConfigDataManager.getInstance().isPushMonitorHit();
    }

    public boolean isDnsDiagnosisEnabled() {
        return ConfigDataManager.getInstance().isDohDiagnoseHit();
    }

    /** Background work driven by the config runs only once a config is there. */
    public boolean isFeatureFlagEnabled() {
        return ConfigDataManager.getInstance().hasConfig();
    }

    /** Where API diagnostics are reported: the stat host. */
    public String getApiBase() {
        return ConfigDataManager.getInstance().getStatDomain();
    }
}
