/*
 * Logs at info level under the given category with "UA-" in front.
 */
package analytics.log;

public class AnalyticsLog {
    public static void logWithUaTag(String category, Object content) {
        XlogLogger.logInfo("UA-" + category, content);
    }
}
