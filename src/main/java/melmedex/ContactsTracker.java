/*
 * Thin wrappers that report contacts-screen events to StatLogger with the application context.
 * Each passes fixed strings, with a branch picking one of two values where a flag is given. Only
 * trackContactsClick sends extra data.
 */
package melmedex;

import cn.galbelor.base.BaseApplication;

import java.util.HashMap;

import analytics2.StatLogger;

public class ContactsTracker {

    public static void trackContactsClick(String name, String eventValue) {
        HashMap<String, Object> extra_data = new HashMap<>();
        // The clicked button goes under the key "button"; e.g. trackContactsClick("x", "sms")
        // sends click, contacts, x with {button=sms}.
        extra_data.put("button", eventValue);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "contacts", name, extra_data);
    }

    public static void trackSmsInvite() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "sms_invite", "contacts", null);
    }

    public static void trackWhatsappInvite() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "whatsapp_invite", "contacts", null);
    }

    public static void trackContactsAuth(Boolean isAuthed) {
        // isAuthed is a boxed Boolean, so passing null throws NullPointerException on unboxing.
        if (isAuthed) {
            StatLogger.statWithContext(BaseApplication.getAppContext(), "contacts_auth", "authorized", "contacts", null);
        } else {
            StatLogger.statWithContext(BaseApplication.getAppContext(), "contacts_auth", "unauthorized", "contacts", null);
        }
    }

    public static void trackFollow(boolean isFollowed) {
        if (isFollowed) {
            StatLogger.statWithContext(BaseApplication.getAppContext(), "user", "follow", "contacts", null);
        } else {
            StatLogger.statWithContext(BaseApplication.getAppContext(), "user", "unfollow", "contacts", null);
        }
    }

}
