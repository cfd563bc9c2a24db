package expose;

import java.util.HashMap;

import analytics2.StatLogger;
import cn.galbelor.base.BaseApplication;
import com.solvevio.basedatawrapper.chat.data.XSession;

/**
 * Click events of the message tab's chat rows.
 */
public class DetailExposeTracker {

    /** A chat session row was tapped: its type and the member on the other side. */
    public static void trackSessionClick(XSession session) {
        if (session == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("session_type", session.session_type);
        params.put("other_id", session.x_other == null ? 0L : session.x_other.id);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "chat_session", "notification", params);
    }
}
