package app.collections;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;

/**
 * Groups feed tab ids. Each check compares a fixed id, and the index and home checks also accept
 * tabs that ConfigDataManager reports as configured.
 */
public class FeedTypes {

    public static boolean isIndexTab(String tab) {
        // Covers the home tabs plus the emotion, music and muslim ids. equals is called on the
        // constants, so a null tab fails those checks instead of throwing.
        return ALL.equals(tab) || IMG.equals(tab) || INDEX_EMOTION.equals(tab) || INDEX_MUSIC.equals(tab) || INDEX_MUSLIM.equals(tab) || ConfigDataManager.getInstance().isValidTab(tab);
    }

    public static boolean isHomeTab(String tab) {
        // The same checks as isIndexTab, but without the emotion, music and muslim ids.
        return ALL.equals(tab) || IMG.equals(tab) || ConfigDataManager.getInstance().isValidTab(tab);
    }

    public static boolean isTopicDetailTab(String tab) {
        return TOPICDETAIL_HOT.equals(tab) || TOPICDETAIL_NEW.equals(tab);
    }

    public static boolean isProfileTab(String tab) {
        return PROFILE.equals(tab) || LIKE.equals(tab);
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
