/*
 * Holds a post id and a status annotated with PostDeleteStatus.
 */
package app.messages;

import cn.galbelor.zuiyouLite.data.post.PostDeleteStatus;

public class PostStatus {
    public long postId;
    @PostDeleteStatus
    public int status;
}
