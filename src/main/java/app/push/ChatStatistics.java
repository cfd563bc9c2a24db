/*
 * Logs chat analytics events through StatLogger.statWithContext using the application context.
 * Each method sends three fixed or caller-given strings and no parameter map.
 */
package app.push;

import cn.galbelor.base.BaseApplication;

import analytics2.StatLogger;

public class ChatStatistics {

    public static String SOURCE_PUSH = "push";

    public static String SOURCE_PROFILE = "profile";

    public static String SOURCE_CHAT_LIST = "chat_list";

    /**
     * The caller passes one of the SOURCE_ constants, for example SOURCE_PUSH, as the third
     * argument.
     */
    public static void trackViewChat(String sourcePage) {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "view", "chat_detail", sourcePage, null);
    }

    public static void trackChatProfile() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "chat", "user", "profile", null);
    }

    public static void trackUnblockUser() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "unblock", "user", "privacy", null);
    }

    public static void trackBlockUser() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "block", "user", "chat", null);
    }

    public static void trackReportUser() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "report", "user", "chat", null);
    }

    public static void trackSendSuccess() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "send_success", "chat_message", "chat", null);
    }

    public static void trackSendError() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "send_err", "chat_message", "chat", null);
    }

}
