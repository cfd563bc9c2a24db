/*
 * Returns the "type" of the "push_notify_clear" experiment, "all" by default. Each call re-reads
 * the cache and stores the parsed model in the static instance.
 */
package abtest;

import com.google.gson.annotations.SerializedName;

public class PushNotifyClear {
    public static PushNotifyClear instance;

    @SerializedName("type")
    public String type = "all";

    public PushNotifyClear() {
    }

    public static String getClearType() {
        instance = ABTestManager.getCachedOrDefault("push_notify_clear", PushNotifyClear.class);
        if (instance != null) {
            return instance.type;
        }
        return "all";
    }
}
