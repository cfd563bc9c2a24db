/*
 * Draft of a comment or reply on a post, filled from the logged-in account and the current time,
 * with Gson names for its fields.
 */
package app.publish.draft;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.feature.account.Account;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CommentDraft extends PublishDraft {

    @SerializedName("postId")
    public long postId;
    /**
     * 评论回复id
     */
    @SerializedName("commentId")
    public long commentId;

    @SerializedName("refer")
    public String refer;

    public CommentDraft(String content, long postId, long commentId, List<LocalMedia> medias,
                        String page, String refer, List<Map> atFriends) {
        // The millisecond timestamp serves as the draft id, so two drafts made in the same
        // millisecond share an id.
        this.draftId = System.currentTimeMillis();
        this.ownerId = Account.INSTANCE.getUserId();
        this.page = page;
        this.refer = refer;
        this.text = content;
        this.postId = postId;
        this.commentId = commentId;
        this.medias = medias;
        uploadStatus = 0;
        contentType = 1;
        this.atFriends = atFriends;
    }
}
