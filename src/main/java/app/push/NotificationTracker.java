/*
 * Logs notification analytics events through StatLogger.statWithContext with the application
 * context. The remind events pass the caller's act string, and the click also sends a
 * click_position parameter. The quick-comment view gets its flag from the caller, while the
 * quick-comment click reads it from ConfigDataManager at click time.
 */
package app.push;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;

import java.util.HashMap;

import analytics2.StatLogger;

public class NotificationTracker {

    public static void trackRemindView(String act) {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "view", "notification_remind", act, null);
    }

    public static void trackRemindClick(String clickPosition, String act) {
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("click_position", clickPosition);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "notification_remind", act, paramHashMap);
    }

    public static void trackQuickCommentView(boolean isOpen) {
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("is_quick_comment", isOpen);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "view", "notification_comment", null, paramHashMap);
    }

    public static void trackQuickCommentClick() {
        HashMap<String, Object> paramHashMap = new HashMap<>();
        // The flag is the config value at the moment of the click, not the one reported with the
        // earlier view event.
        paramHashMap.put("is_quick_comment", ConfigDataManager.getInstance().isShowNotifyComment());
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "notification_comment", null, paramHashMap);
    }

    public static void trackQuickCommentButton() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "notification_quick_comment", null, null);
    }

    public static void trackNotificationIconClick(String remindType) {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "notification_icon", remindType, null);
    }
}
