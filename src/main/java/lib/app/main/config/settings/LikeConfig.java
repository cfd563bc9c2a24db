package lib.app.main.config.settings;

/**
 * Which like control the comment bar shows: 0 the approve (heart) view, any other value the
 * like/dislike view.
 */
public class LikeConfig {
    public static int likeStyle = 1;
}
