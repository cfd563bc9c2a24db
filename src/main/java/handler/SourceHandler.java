package handler;

import com.solvevio.analytics.test.AnalyticException;

import stat.foreground.StatTraceContext;

/**
 * The source is optional; when given it must be text.
 */
public class SourceHandler implements EventHandler {
    @Override
    public void handle(StatTraceContext context, Object data) throws AnalyticException {
        if (data != null && !(data instanceof String)) {
            throw new AnalyticException("stat event src is not a string: " + data);
        }
    }
}
