package app.collections;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;

/**
 * Groups feed tab ids. Each check compares a fixed id, and the index and home checks also accept
 * tabs that ConfigDataManager reports as configured.
 */
public class FeedTypes {

    public static boolean isIndexTab(String str) {
        // Covers the home tabs plus the emotion, music and muslim ids. equals is called on the
        // constants, so a null str fails those checks instead of throwing.
        return ALL.equals(str) || IMG.equals(str) || INDEX_EMOTION.equals(str) || INDEX_MUSIC.equals(str) || INDEX_MUSLIM.equals(str) || ConfigDataManager.getInstance().isValidTab(str);
    }

    public static boolean isHomeTab(String str) {
        // The same checks as isIndexTab, but without the emotion, music and muslim ids.
        return ALL.equals(str) || IMG.equals(str) || ConfigDataManager.getInstance().isValidTab(str);
    }

    public static boolean isTopicDetailTab(String str) {
        return TOPICDETAIL_HOT.equals(str) || TOPICDETAIL_NEW.equals(str);
    }

    public static boolean isProfileTab(String str) {
        return PROFILE.equals(str) || LIKE.equals(str);
    }

    private static final String TOPICDETAIL_HOT = "topicdetail_hot";
    private static final String TOPICDETAIL_NEW = "topicdetail_new";
    private static final String INDEX_EMOTION = "index-emotion";
    private static final String INDEX_MUSIC = "index-music";
    private static final String INDEX_MUSLIM = "index-muslim";
    private static final String PROFILE = "profile-post";
    private static final String LIKE = "profile-like";
    private static final String ALL = "index";
    private static final String IMG = "img";
}
