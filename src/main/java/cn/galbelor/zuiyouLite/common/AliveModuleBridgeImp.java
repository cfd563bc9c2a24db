package cn.galbelor.zuiyouLite.common;

/**
 * The start's side of the keep-alive module: marks the account as started with the app, and has
 * the alive state reported once the main screen is up.
 */
public final class AliveModuleBridgeImp {
    private AliveModuleBridgeImp() {
    }

    public static void markAccountStart() {
        AliveManager.INSTANCE.setAccountAlive(true);
    }

    public static void clearAccountStart() {
        AliveManager.INSTANCE.setAccountAlive(false);
    }

    public static void forceReportAlive() {
        AliveManager.startAlive();
    }
}
