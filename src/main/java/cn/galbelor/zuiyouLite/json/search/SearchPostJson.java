package cn.galbelor.zuiyouLite.json.search;

import cn.galbelor.zuiyouLite.json.post.FollowPostListJson;

/**
 * One page of posts found for a keyword, with the cursor for the next page.
 */
public class SearchPostJson extends FollowPostListJson {
}
