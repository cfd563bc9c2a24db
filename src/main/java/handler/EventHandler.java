package handler;

import com.solvevio.analytics.test.AnalyticException;

import stat.foreground.StatTraceContext;

/**
 * Checks one field of a stat event while analytics debugging is on; EventDispatcher makes a new
 * instance for every event.
 */
public interface EventHandler {
    void handle(StatTraceContext context, Object data) throws AnalyticException;
}
