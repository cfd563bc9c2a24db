package cn.galbelor.zuiyouLite.json.post;

/**
 * The /review/reviews reply read with its post, for a post opened from a notification.
 */
public class PostAndCommentsFromNotifyJson extends PostDetailJson {
}
