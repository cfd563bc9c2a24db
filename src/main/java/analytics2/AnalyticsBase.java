package analytics2;

/**
 * Common type of the app's analytics back ends (its own stat upload, Adjust).
 */
public abstract class AnalyticsBase {
}
