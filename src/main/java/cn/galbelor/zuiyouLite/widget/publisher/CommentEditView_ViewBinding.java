/*
 * Binds a CommentEditView's view fields to children of a given source view and later releases
 * them, following the Butter Knife Unbinder contract. The constructor looks up each child by
 * resource id through Utils.findRequiredView or findRequiredViewAsType and stores it directly in
 * the target's fields. It also attaches a throttled click listener to the empty-input area that
 * forwards to the target's onClick. unbind is meant to run once after construction: it nulls every
 * field the constructor set, detaches that listener and drops its own target reference, so a
 * second call throws.
 */
package cn.galbelor.zuiyouLite.widget.publisher;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

public class CommentEditView_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the same fields; unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    public CommentEditView target;

    /**
     * Held apart from the target's field so unbind can still remove the click listener after it
     * has already cleared the target's layout_input_empty reference.
     */
    public View viewLayoutInputEmpty;

    @UiThread
    public CommentEditView_ViewBinding(CommentEditView target, View source) {
        this.target = target;
        target.et_comment = Utils.findRequiredViewAsType(source,
                R.id.publisher_edit, "field 'et_comment'", PostCommentEditText.class);
        // This view is both a field and a click target, so it is fetched untyped and also retained
        // in viewLayoutInputEmpty for unbind.
        View view = Utils.findRequiredView(source,
                R.id.layout_input_empty, "field 'layout_input_empty' and method 'onClick'");
        target.layout_input_empty = view;
        this.viewLayoutInputEmpty = view;
        // Clicks reach the target only through onThrottledClick, so whatever filtering
        // ThrottledClickListener applies sits between the tap and target.onClick.
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                target.onClick(v);
            }
        });
        target.rv_emoji = Utils.findRequiredViewAsType(source,
                R.id.rv_emoji, "field 'rv_emoji'", RecyclerView.class);
        target.emojiBottom = Utils.findRequiredViewAsType(source,
                R.id.emoji_bottom, "field 'emojiBottom'", FrameLayout.class);
        target.collect_bottom = Utils.findRequiredViewAsType(source,
                R.id.collect_bottom, "field 'collect_bottom'", ConstraintLayout.class);
        // ll_bottom, like videoBottom, mSelectVideoLocal and mSelectVideoLike, is bound as a plain
        // View, so no cast check is made for it.
        target.ll_bottom = Utils.findRequiredView(source,
                R.id.ll_bottom, "field 'll_bottom'");
        target.ivEmojiDelete = Utils.findRequiredViewAsType(source,
                R.id.iv_emoji_delete, "field 'ivEmojiDelete'", ImageView.class);
        target.iv_emoji = Utils.findRequiredViewAsType(source,
                R.id.publisher_emoji, "field 'iv_emoji'", ImageView.class);
        target.selectMediaList = Utils.findRequiredViewAsType(source,
                R.id.publisher_select_media_list, "field 'selectMediaList'", RecyclerView.class);
        target.mSendNew = Utils.findRequiredViewAsType(source,
                R.id.publisher_send_new, "field 'mSendNew'", AppCompatImageView.class);
        target.mAtNew = Utils.findRequiredViewAsType(source,
                R.id.publisher_at_new, "field 'mAtNew'", AppCompatImageView.class);
        target.mSelectVideoNew = Utils.findRequiredViewAsType(source,
                R.id.publisher_video_new, "field 'mSelectVideoNew'", AppCompatImageView.class);
        target.mSelectImageNew = Utils.findRequiredViewAsType(source,
                R.id.publisher_image_new, "field 'mSelectImageNew'", AppCompatImageView.class);
        target.mQuickReplayView = Utils.findRequiredViewAsType(source,
                R.id.quick_replay_view, "field 'mQuickReplayView'", QuickReplayView.class);
        target.mSelectEmojiNew = Utils.findRequiredViewAsType(source,
                R.id.publisher_emoji_new, "field 'mSelectEmojiNew'", AppCompatImageView.class);
        target.mCollectImg = Utils.findRequiredViewAsType(source,
                R.id.publisher_collect_image, "field 'mCollectImg'", AppCompatImageView.class);
        target.collectImagePager = Utils.findRequiredViewAsType(source,
                R.id.collect_image_pager, "field 'collectImagePager'", ViewPager2.class);
        target.collectImagePagerTab = Utils.findRequiredViewAsType(source,
                R.id.collect_image_pager_tab, "field 'collectImagePagerTab'", LinearLayout.class);
        target.btnCollect = Utils.findRequiredViewAsType(source,
                R.id.btn_collect, "field 'btnCollect'", ConstraintLayout.class);
        target.btnHot = Utils.findRequiredViewAsType(source,
                R.id.btn_hot, "field 'btnHot'", ConstraintLayout.class);
        target.btnEmoji = Utils.findRequiredViewAsType(source,
                R.id.btn_emoji, "field 'btnEmoji'", ConstraintLayout.class);
        target.videoBottom = Utils.findRequiredView(source,
                R.id.video_bottom, "field 'videoBottom'");
        target.mSelectVideoLocal = Utils.findRequiredView(source,
                R.id.select_album, "field 'mSelectVideoLocal'");
        target.mSelectVideoLike = Utils.findRequiredView(source,
                R.id.select_like, "field 'mSelectVideoLike'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the method clear this.target first and still null out
        // every view field through the local reference.
        CommentEditView commentEditView = this.target;
        if (commentEditView == null) {
            // A null target means unbind already ran, so calling it twice fails here instead of
            // dereferencing null fields.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            commentEditView.et_comment = null;
            commentEditView.layout_input_empty = null;
            commentEditView.rv_emoji = null;
            commentEditView.emojiBottom = null;
            commentEditView.collect_bottom = null;
            commentEditView.ll_bottom = null;
            commentEditView.ivEmojiDelete = null;
            commentEditView.iv_emoji = null;
            commentEditView.selectMediaList = null;
            commentEditView.mSendNew = null;
            commentEditView.mAtNew = null;
            commentEditView.mSelectVideoNew = null;
            commentEditView.mSelectImageNew = null;
            commentEditView.mQuickReplayView = null;
            commentEditView.mSelectEmojiNew = null;
            commentEditView.mCollectImg = null;
            commentEditView.collectImagePager = null;
            commentEditView.collectImagePagerTab = null;
            commentEditView.btnCollect = null;
            commentEditView.btnHot = null;
            commentEditView.btnEmoji = null;
            commentEditView.videoBottom = null;
            commentEditView.mSelectVideoLocal = null;
            commentEditView.mSelectVideoLike = null;
            // Done last, through the separately held reference, because the target's own
            // layout_input_empty field was nulled above.
            this.viewLayoutInputEmpty.setOnClickListener(null);
            this.viewLayoutInputEmpty = null;
        }
    }
}
