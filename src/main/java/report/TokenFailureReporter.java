package report;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.feature.account.Account;

import java.util.HashMap;

import analytics2.StatLogger;

/**
 * Reports that the server refused the account's token refresh (error -2), so a new guest had to
 * be registered.
 */
public class TokenFailureReporter {

    public static HashMap<String, Object> createEvent() {
        HashMap<String, Object> event = new HashMap<>();
        event.put("mid", Account.INSTANCE.getUserId());
        event.put("guest", Account.INSTANCE.isGuest());
        event.put("time", System.currentTimeMillis());
        return event;
    }

    public static void report(HashMap<String, Object> event) {
        StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "register_guest", "exposure", "token_failure", event);
    }
}
