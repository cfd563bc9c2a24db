/*
 * Base for checkers that CheckerRegistry.dispatch looks up and runs; check rejects by throwing
 * AnalyticException, which dispatch passes on.
 */
package analytics4;

import com.solvevio.analytics.test.AnalyticException;

import java.util.Map;

import stat.foreground.StatTraceContext;

public abstract class ExtraChecker {

    public abstract void check(StatTraceContext stc, String te, String at, String label, Map<String, Object> extras) throws AnalyticException;
}
