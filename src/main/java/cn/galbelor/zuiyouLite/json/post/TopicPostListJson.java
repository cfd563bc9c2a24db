package cn.galbelor.zuiyouLite.json.post;

/**
 * One page of a topic's posts, with the cursor for the next page.
 */
public class TopicPostListJson extends FollowPostListJson {
}
