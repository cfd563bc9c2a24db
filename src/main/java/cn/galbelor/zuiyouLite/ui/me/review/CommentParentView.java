/*
 * Custom LinearLayout that shows the parent post of a comment-list item as a thumbnail, text and
 * topic tag, plus an optional review line with a bold name. initViews inflates the layout into
 * this view and caches the child views, so it must run before setCommentParentValue, and both
 * constructors call it. setCommentParentValue reads a CommentItemBean and sets each child's
 * visibility from which post and review fields are present. It hides the whole view when the post
 * has nothing to show.
 */
package cn.galbelor.zuiyouLite.ui.me.review;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.image3.ImageSources;

import sg.selsavik.R;

import util.AccountUtils;
import app.collections.CollectionUtils;

/**
 * 父影信息
 */
public class CommentParentView extends LinearLayout {

    public TextView contentText;
    public TextView topicNameText;
    public WebImageView parentImage;
    public View commentContainer;
    public AppCompatTextView commentText;

    public CommentParentView(Context context) {
        super(context);
        initViews();
    }

    public CommentParentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // Inflates with this view as the root, so the layout's children become children of this
        // LinearLayout and the findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_parent, this);
        contentText = findViewById(R.id.comment_parent_content);
        topicNameText = findViewById(R.id.comment_parent_topicname);
        parentImage = findViewById(R.id.comment_parent_image);
        commentContainer = findViewById(R.id.main_comment_container);
        commentText = findViewById(R.id.main_comment_text);
    }

    public void setCommentParentValue(CommentItemBean data) {
        PostDataBean post = data.post;
        // With no post there is nothing to show, so the view collapses and the rest of the method,
        // including the review line, is skipped.
        if (post == null) {
            setVisibility(GONE);
            return;
        }
        // A post with no images, empty content and no audio also collapses the whole view.
        if ((post.images == null || post.images.isEmpty())
                && TextUtils.isEmpty(post.content) && post.audioBean == null) {
            setVisibility(GONE);
            return;
        }

        // Audio alone still shows the image slot; the branch below then gives it a placeholder
        // background instead of a picture.
        if ((post.images != null && !post.images.isEmpty()) || post.audioBean != null) {
            parentImage.setVisibility(VISIBLE);
        } else {
            parentImage.setVisibility(GONE);
        }

        setVisibility(VISIBLE);
        // Only the first image is loaded as the thumbnail. The else branch clears any drawable
        // left from an earlier call, so an old picture does not stay behind the placeholder.
        if (!CollectionUtils.isEmpty(data.post.images)) {
            parentImage.setWebImage(ImageSources.createViewSource(data.post.images.get(0).id, false));
        } else {
            parentImage.setImageDrawable(null);
            parentImage.setBackgroundResource(R.drawable.bg_radius3_l2);
        }

        if (AccountUtils.isEmpty(data.post.content)) {
            contentText.setVisibility(GONE);
        } else {
            contentText.setVisibility(VISIBLE);
            contentText.setText(data.post.content);
        }

        if (data.post.topic != null && !TextUtils.isEmpty(data.post.topic.topicName)) {
            // The topic tag gets a # prefix, so a topic named abc reads as #abc.
            topicNameText.setText("#".concat(data.post.topic.topicName));
            topicNameText.setVisibility(VISIBLE);
        } else {
            topicNameText.setVisibility(GONE);
        }

        CommentBean reviewComment = data.reviewComment;
        // With no review comment, commentContainer is hidden.
        if (reviewComment == null) {
            commentContainer.setVisibility(GONE);
            return;
        }

        // The line is hidden only when both the source name and the review text are empty;
        // otherwise they are joined as "name: text".
        if (TextUtils.isEmpty(reviewComment.sourceName) && TextUtils.isEmpty(reviewComment.sReviewContent)) {
            commentContainer.setVisibility(GONE);
        } else {
            commentContainer.setVisibility(VISIBLE);
            String name = reviewComment.sourceName + ": ";
            SpannableString sName = new SpannableString(name + reviewComment.sReviewContent);
            // Bold covers the name plus the colon and space. For sourceName "Bo", name is "Bo: "
            // of length 4, so characters 0 to 3 are bold and the review text after them is normal.
            sName.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentText.setText(sName);
        }
    }
}
