package handler;

import com.solvevio.analytics.test.AnalyticException;

import java.util.Map;

import stat.foreground.StatTraceContext;

/**
 * The extras must be a map with text keys, as the upload serializes them into one JSON object.
 */
public class DataHandler implements EventHandler {
    @Override
    public void handle(StatTraceContext context, Object data) throws AnalyticException {
        if (!(data instanceof Map)) {
            throw new AnalyticException("stat event data is not a map");
        }
        for (Object key : ((Map<?, ?>) data).keySet()) {
            if (!(key instanceof String)) {
                throw new AnalyticException("stat event data key is not a string: " + key);
            }
        }
    }
}
