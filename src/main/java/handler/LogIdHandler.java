/*
 * Validates the log_id field: a non-empty String passes silently, while null, any other type or an
 * empty string makes handle throw AnalyticException.
 */
package handler;

import android.text.TextUtils;

import com.solvevio.analytics.test.AnalyticException;

import stat.foreground.StatTraceContext;

/**
 * Rejects an event without log_id.
 */
public class LogIdHandler implements EventHandler {
    @Override
    public void handle(StatTraceContext context, Object data) throws AnalyticException {
        if (!(data instanceof String) || TextUtils.isEmpty((String) data)) {
            throw new AnalyticException("stat event has no log_id");
        }
    }
}
