/*
 * Pairs a post id with a delete status whose values are constrained by the PostDeleteStatus
 * annotation.
 */
package app.messages;

import cn.galbelor.zuiyouLite.data.post.PostDeleteStatus;

public class PostDeleteRecord {
    public long postId;
    @PostDeleteStatus
    public int status;

    public PostDeleteRecord(long postId, int status) {
        this.postId = postId;
        this.status = status;
    }
}
