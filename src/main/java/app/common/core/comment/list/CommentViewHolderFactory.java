/*
 * Creates the holder for each row of a post's comment list. The post rows go through
 * PostViewHolderFactory, or straight to PostViewHolderJustContent for the topic row. The comment
 * rows go through createCommentHolder, which picks a holder by the CommentItemModel view type.
 * Each comment holder comes from its class's obtainHolder with the activity and the parent, and no
 * method keeps any state.
 */
package app.common.core.comment.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.databinding.LayoutPostJustContentTopicBinding;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.ImagesCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.ImagesSubCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.LoadMoreNewCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.LoadMoreOldCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.LoadMorePickUpCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.MainCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.MainSendingCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.NoCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.NoMoreCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.SubCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.SubSendingCommentsHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderJustContent;

/**
 * Holders for the rows of a post's comment list (view types of CommentItemModel).
 */
public class CommentViewHolderFactory {

    /**
     * Ignores viewType and always gives NoCommentsHolder, the same holder createCommentHolder
     * gives for TYPE_EMPTY.
     */
    public static RecyclerView.ViewHolder createEmptyHolder(Activity activity, ViewGroup parent, int viewType) {
        return NoCommentsHolder.obtainHolder(activity, parent);
    }

    /** The post on top of its comments, in the holder the feed uses for its type. */
    public static RecyclerView.ViewHolder createPostHeaderHolder(Activity activity, ViewGroup parent, int viewType, PostDataBean post) {
        // The post's own type picks the holder. A null post falls back to type 2, the type
        // createPostNoCoverHolder always passes.
        return PostViewHolderFactory.createViewHolder(activity, parent, post == null ? 2 : post.getPostType());
    }

    /** The post without its media: the text holder. */
    public static RecyclerView.ViewHolder createPostNoCoverHolder(Activity activity, ViewGroup parent, int viewType, PostDataBean post) {
        // Both viewType and post are ignored, so every call gives the same kind of holder.
        return PostViewHolderFactory.createViewHolder(activity, parent, 2);
    }

    /** The post's text and topic above the post. */
    public static RecyclerView.ViewHolder createPostTopicHolder(Activity activity, ViewGroup parent, int viewType, PostDataBean post) {
        // Inflates the layout with parent for its layout params but does not attach it, since the
        // RecyclerView attaches holders itself.
        return new PostViewHolderJustContent(LayoutPostJustContentTopicBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    /**
     * Every case is a CommentItemModel constant. TYPE_COMMENT has no case of its own, so it gets
     * MainCommentsHolder from the default branch, as does any unknown type.
     */
    public static RecyclerView.ViewHolder createCommentHolder(Activity activity, ViewGroup parent, int viewType) {
        switch (viewType) {
            case CommentItemModel.TYPE_NO_MORE:
                return NoMoreCommentsHolder.obtainHolder(activity, parent);
            case CommentItemModel.TYPE_EMPTY:
                return NoCommentsHolder.obtainHolder(activity, parent);
            case CommentItemModel.TYPE_IMAGES:
                return ImagesCommentsHolder.obtainHolder(activity, parent);
            case CommentItemModel.TYPE_SENDING:
                return MainSendingCommentsHolder.obtainHolder(activity, parent);
            // Replies, reply image rows and replies being sent each get a holder separate from the
            // top-level comment holders.
            case CommentItemModel.TYPE_SUB_COMMENT:
                return SubCommentsHolder.obtainHolder(activity, parent);
            case CommentItemModel.TYPE_SUB_IMAGES:
                return ImagesSubCommentsHolder.obtainHolder(activity, parent);
            case CommentItemModel.TYPE_SUB_SENDING:
                return SubSendingCommentsHolder.obtainHolder(activity, parent);
            // The "more replies", "earlier replies" and "fold" rows each get a LoadMore holder;
            // the fold row's is the pick-up one.
            case CommentItemModel.TYPE_LOAD_MORE_NEW:
                return LoadMoreNewCommentsHolder.obtainHolder(activity, parent);
            case CommentItemModel.TYPE_LOAD_MORE_OLD:
                return LoadMoreOldCommentsHolder.obtainHolder(activity, parent);
            case CommentItemModel.TYPE_PICK_UP:
                return LoadMorePickUpCommentsHolder.obtainHolder(activity, parent);
            default:
                return MainCommentsHolder.obtainHolder(activity, parent);
        }
    }
}
