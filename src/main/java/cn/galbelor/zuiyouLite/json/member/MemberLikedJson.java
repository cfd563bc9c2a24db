package cn.galbelor.zuiyouLite.json.member;

import cn.galbelor.zuiyouLite.json.post.FollowPostListJson;

/**
 * One page of the posts a member liked. memberId has no key: the cache sets it to tell whose list
 * it holds.
 */
public class MemberLikedJson extends FollowPostListJson {
    public long memberId;
}
