/*
 * Keeps a static two-level table of checkers, keyed first by te and then by at, and runs the
 * matching one on dispatch; callers must fill checkers beforehand.
 */
package analytics4;

import android.util.Log;

import com.solvevio.analytics.test.AnalyticException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stat.foreground.StatTraceContext;

public final class CheckerRegistry {


    public static HashMap<String, HashMap<String, Object>> checkers = new HashMap<>();
    public static ArrayList<String> eventTypes = new ArrayList<>();
    public static ArrayList<String> eventNames = new ArrayList<>();


    public static void dispatch(
            StatTraceContext stc,
            String te,
            String at,
            String label,
            Map<String, Object> extras) throws AnalyticException {

        // A missing entry for either key, or a stored object that is not an ExtraChecker, makes
        // dispatch a no-op; an AnalyticException from check propagates and skips the log.
        HashMap<String, Object> eventChecker = checkers.get(te);
        if (eventChecker != null) {
            Object checker = eventChecker.get(at);
            if (checker instanceof ExtraChecker) {
                ExtraChecker extraChecker = (ExtraChecker) checker;
                extraChecker.check(stc, te, at, label, extras);
                String name = checker.getClass().getSimpleName();
                Log.d("Stat-ExtraChecker", name + " is ok!");
            }
        }

    }
}
