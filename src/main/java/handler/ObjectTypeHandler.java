/*
 * Checks an event's otype value and throws AnalyticException unless it is a non-empty String.
 */
package handler;

import android.text.TextUtils;

import com.solvevio.analytics.test.AnalyticException;

import stat.foreground.StatTraceContext;

/**
 * Rejects an event without otype.
 */
public class ObjectTypeHandler implements EventHandler {
    @Override
    public void handle(StatTraceContext context, Object data) throws AnalyticException {
        // A null value fails the instanceof test, so it is rejected as well.
        if (!(data instanceof String) || TextUtils.isEmpty((String) data)) {
            throw new AnalyticException("stat event has no otype");
        }
    }
}
