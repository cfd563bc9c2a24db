package cn.galbelor.zuiyouLite.json.post;

/**
 * One page of posts with the cursor for the next page.
 */
public class LocalPushPostJson extends FollowPostListJson {
}
