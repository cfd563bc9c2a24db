/*
 * Binds one notification row that shows a recommended comment's images as a strip of square
 * thumbnails. setData resets the read state and passes the member JSON to the avatar view.
 * setContentValue then fills a fixed description, the time and the image strip, and initClick and
 * the inherited long-press handler wire the row. The strip and the click each parse a CommentBean
 * from item.newData; a tap opens post detail at that comment and then resets the read state.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator.PostDetailIntentBuilder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;

import app.collections.TimeFormatter;

import util.DensityUtils;

import sg.selsavik.R;

import app.json.JsonHelper;
import app.resource.StringResources;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import notifyview.NotifyImageView;

public class NotifyCommentGodHolder extends BaseNotifyHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_postrecommend_item;
    @BindView(R.id.avatars_view)
    LikeHolderAvaterView mAvaterViews;
    @BindView(R.id.like_des)
    AppCompatTextView mTextDesc;
    @BindView(R.id.images_container)
    LinearLayout mPicsContainer;
    @BindView(R.id.time)
    AppCompatTextView mTextTime;


    public NotifyCommentGodHolder(View itemView, Activity context) {
        super(itemView);
    }

    /**
     * Creates one square NotifyImageView that is size pixels wide and appends it to
     * mPicsContainer. Only views after the first get a 5dp left margin, so the gaps fall between
     * thumbnails and not before the first one.
     */
    private NotifyImageView addImageViewToPicContainer(int size, boolean margin) {
        NotifyImageView imageView = new NotifyImageView(itemView.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(margin ? DensityUtils.dpToPx(5) : 0, 0, 0, 0);
        imageView.setLayoutParams(lp);
        mPicsContainer.addView(imageView, lp);
        return imageView;
    }

    private void initClick(View thumb, app.notify3.NotifyItem item) {
        if (item == null || thumb == null) {
            return;
        }
        // The comment is parsed once here at bind time, not on each tap. If parsing yields null, a
        // tap still resets the read state but opens nothing.
        CommentBean comment = JsonHelper.fromJsonObject(item.newData, CommentBean.class);
        thumb.setOnClickListener(v -> {
            if (comment != null) {
                new PostDetailIntentBuilder(itemView.getContext())
                        .withPostId(comment.postId)
                        .withCommentId(comment.commentId)
                        .withParentCommentId(comment.parentCommentId)
                        .withFromNotify(true)
                        .start();
            }
            resetNotifyReadState();
        });
    }

    private void setContentValue(app.notify3.NotifyItem item) {
        if (item == null) return;

        mTextDesc.setText(StringResources.getString2(R.string.comment_recommended_by_selsavik));
        // A zero time leaves the label blank; any other value is multiplied by 1000 before
        // formatting.
        mTextTime.setText(
                item.time == 0 ? "" : TimeFormatter.formatTime(item.time * 1000)
        );

        // Views from an earlier bind are removed first, because this holder can be rebound to
        // another item.
        mPicsContainer.removeAllViews();
        float containerMaxWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(100);
        if (containerMaxWidth != 0) {
            // Fits five squares and four 5dp gaps into the available width. With a 1080px screen
            // where dpToPx(100) gives 300 and dpToPx(5) gives 15, the width is 780 and each square
            // is (780 − 60) / 5 = 144, so 5 × 144 + 4 × 15 = 780.
            float maxLength = (containerMaxWidth - DensityUtils.dpToPx(5) * 4) / 5f;
            //重置容器大小
            RelativeLayout.LayoutParams containerPs = (RelativeLayout.LayoutParams) mPicsContainer.getLayoutParams();
            containerPs.height = (int) maxLength;
            containerPs.width = (int) containerMaxWidth;
            mPicsContainer.setLayoutParams(containerPs);

            CommentBean comment = JsonHelper.fromJsonObject(item.newData, CommentBean.class);
            if (comment != null && (comment.serverImages != null && !comment.serverImages.isEmpty())) {
                int index = 0;
                for (ServerImageBean imageBean : comment.serverImages) {
                    NotifyImageView imageView = addImageViewToPicContainer((int) maxLength, index != 0);
                    index++;
                    // When there are more than five images, the fifth slot shows a count instead
                    // of a picture: seven images give four thumbnails and then "+3". With exactly
                    // five images, the fifth is bound normally and the check below stops the loop.
                    if (index >= 5 && comment.serverImages.size() > 5) {
                        imageView.bind(null, "+" + (comment.serverImages.size() - 4), false);
                        break;
                    }
                    imageView.bind(imageBean, comment.reviewContent, false);
                    if (index >= 5) {
                        break;
                    }
                }
            } else if (comment != null) {
                //没有图片显示文字占位图
                NotifyImageView imageView = addImageViewToPicContainer((int) maxLength, false);
                imageView.bind(null, comment.reviewContent, false);
            }
        }
    }

    @Override
    public void setData(NotifyItem notifyData) {

        // Read state is reset even when getNotification() returns null, in which case no view is
        // refilled.
        resetReadState(notifyData);
        app.notify3.NotifyItem item = notifyData.getNotification();
        if (item != null) {
            mAvaterViews.setJsonOneData(item.members);
            setContentValue(item);
            initClick(itemView, item);

            initViewLongClickToDelete(itemView, mTextDesc, notifyData);
        }
        itemView.invalidate();
    }
}
