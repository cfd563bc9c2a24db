package member;

import android.app.Activity;

import app.collections.ReportHelper;

/**
 * Member actions started from a chat: reporting the other user of the session.
 */
public class FollowHelper {

    /** Shows the chat report reasons for the member; a picked reason opens the report screen. */
    public static void report(Activity activity, long memberId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ReportHelper.showChatReportDialog(activity, memberId, null);
    }
}
