/*
 * Logs fragment lifecycle events under A-Fragment as the class name followed by the callback name.
 * The class name comes either from a string or from the simple class name of a Fragment. The
 * attach and detach methods have empty bodies, so only view creation, pause and resume write
 * anything.
 */
package app.stats2;

import androidx.fragment.app.Fragment;

import analytics.log.AnalyticsLog;

public class FragmentLogger {

    public static void logPageAttach(String className) {
    }

    public static void logPageViewCreated(String className) {
        AnalyticsLog.logWithUaTag("A-Fragment", " " + className + " onViewCreated()");
    }

    public static void logFragmentAttach(Fragment fragment) {
    }

    public static void logPagePause(String className) {
        AnalyticsLog.logWithUaTag("A-Fragment", " " + className + " onPause()");
    }

    public static void logFragmentPause(Fragment fragment) {
        // getSimpleName drops the package, so two fragments with the same simple name in different
        // packages log the same text. The fragment must be non-null.
        String clsName = fragment.getClass().getSimpleName();
        AnalyticsLog.logWithUaTag("A-Fragment", " " + clsName + " onPause()");
    }

    public static void logPageResume(String className) {
        AnalyticsLog.logWithUaTag("A-Fragment", " " + className + " onResume()");
    }


    public static void logFragmentResume(Fragment fragment) {
        String clsName = fragment.getClass().getSimpleName();
        AnalyticsLog.logWithUaTag("A-Fragment", " " + clsName + " onResume()");
    }

    public static void logFragmentDetach(Fragment fragment) {
    }
}
