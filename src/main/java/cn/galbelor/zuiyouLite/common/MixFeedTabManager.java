package cn.galbelor.zuiyouLite.common;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mixed home feed: whether this member is new (new members get no autoplay), whether its
 * hint was shown, and the tag its post actions carry.
 */
public final class MixFeedTabManager {
    public static final MixFeedTabManager instance = new MixFeedTabManager();

    private static final String KEY_HINT_SHOWN = "key_mix_feed_hint_shown";
    private static final String FROM_MIX_FEED = "index";

    private volatile boolean newUser;
    private volatile boolean hintShown;

    private MixFeedTabManager() {
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void loadHintShown() {
        hintShown = AppStorage.getCommonPrefs().getBoolean(KEY_HINT_SHOWN, false);
    }

    /** Post actions taken in the mixed feed say so. */
    public static void addMixFeedTag(String from, JSONObject params) throws JSONException {
        if (FROM_MIX_FEED.equals(from)) {
            params.put("mix_feed", 1);
        }
    }
}
