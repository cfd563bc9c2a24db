/*
 * Binds a recommendation notification row. It shows fixed description text, the time, a single
 * avatar from members, and a strip of at most five square cells built into mPicsContainer from the
 * post JSON in src. The row itself opens the post's detail page by the post's own id, then resets
 * read state and records a tracking event. setData runs the steps in order: avatar, content, click
 * handler, long-press delete.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;

import app.collections.TimeFormatter;
import app.json.JsonHelper;
import app.push.NotificationTracker;
import app.resource.StringResources;

import notifyview.NotifyImageView;

import util.DensityUtils;
import app.notify3.NotifyItem;

import sg.selsavik.R;

public class NotifyPostRecommentHolder extends BaseNotifyHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_postrecommend_item;

    @BindView(R.id.avatars_view)
    LikeHolderAvaterView mAvaterViews;
    @BindView(R.id.like_des)
    AppCompatTextView mTextDesc;
    @BindView(R.id.images_container)
    LinearLayout mPicsContainer;
    @BindView(R.id.time)
    AppCompatTextView mTextTime;

    public NotifyPostRecommentHolder(View itemView, Activity activity) {
        super(itemView);
    }

    /**
     * Makes a square width-by-width cell with a 5dp left gap except for the first cell, and
     * appends it to the strip in call order.
     */
    private NotifyImageView addImageViewToPicContainer(int width, boolean hasLeftMargin) {
        NotifyImageView imageView = new NotifyImageView(itemView.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        int margin = hasLeftMargin ? DensityUtils.dp2px(5) : 0;
        layoutParams.setMargins(margin, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        mPicsContainer.addView(imageView, layoutParams);
        return imageView;
    }

    /**
     * The post is parsed once when the listener is attached, not at click time. If it is null, a
     * tap still resets read state and records the tracking event but opens nothing.
     */
    private void initClick(View target, NotifyItem item) {
        if (item == null || target == null) {
            return;
        }
        final PostDataBean post = JsonHelper.fromJsonObject(item.src, PostDataBean.class);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post != null) {
                    new PostDetailNavigator.PostDetailIntentBuilder(target.getContext())
                            .withPostId(post.postId)
                            .withFrom("notify")
                            .start();
                }
                resetNotifyReadState();
                NotificationTracker.trackQuickCommentClick();
            }
        });
    }

    private void setContentValue(NotifyItem item) {
        if (item == null) {
            return;
        }

        mTextDesc.setText(StringResources.getString2(R.string.post_recommended_by_selsavik));
        mTextTime.setText(item.time == 0 ? "" : TimeFormatter.formatTime(item.time * 1000));
        // Clears the cells of a recycled row before new ones are added, so cells do not pile up.
        mPicsContainer.removeAllViews();

        // The strip is the screen width less 100dp; a width of exactly zero stops binding before
        // any cell is created.
        float containerWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(100);
        if (containerWidth == 0) {
            return;
        }
        // Five cells share the strip with four 5dp gaps. For example, a 1080px screen at density 3
        // gives 1080 − 300 = 780, and (780 − 60) / 5 = 144px per cell.
        float width = (containerWidth - DensityUtils.dp2px(5) * 4) / 5;
        ViewGroup.LayoutParams containerParams = mPicsContainer.getLayoutParams();
        // The cast requires the strip's parent to be a RelativeLayout; any other parent would
        // throw ClassCastException.
        RelativeLayout.LayoutParams responseParams = ((RelativeLayout.LayoutParams) containerParams);
        responseParams.height = (int) width;
        responseParams.width = (int) containerWidth;
        mPicsContainer.setLayoutParams(responseParams);

        PostDataBean post = JsonHelper.fromJsonObject(item.src, PostDataBean.class);
        if (post == null) {
            return;
        }
        // A post with no images gets one cell that shows the post's text instead of a picture.
        if (post.images == null || post.images.isEmpty()) {
            NotifyImageView imageView = addImageViewToPicContainer((int) width, false);
            imageView.bind(null, post.content, false);
            return;
        }
        int count = 0;
        for (ServerImageBean imageBean : post.images) {
            // Only the first cell has no left margin, because count is still 0 for it.
            NotifyImageView imageView = addImageViewToPicContainer((int) width, count != 0);
            count++;
            // the fifth cell shows how many images are left when there are more than five
            if (count >= 5 && post.images.size() > 5) {
                // With 8 images, four image cells are drawn and the fifth shows "+4", so the
                // hidden count includes the image that cell replaces.
                String leaveCount = "+" + (post.images.size() - 4);
                imageView.bind(null, leaveCount, false);
                break;
            } else {
                // Each image cell is told whether the post has video, so the flag is the same on
                // every cell.
                imageView.bind(imageBean, post.content, post.videoJsons != null && !post.videoJsons.isEmpty());
                if (count >= 5) {
                    break;
                }
            }
        }
    }

    @Override
    public void setData(cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem notifyItem) {
        resetReadState(notifyItem);
        NotifyItem item = notifyItem.getNotification();
        if (item != null) {
            // Only one avatar is shown, taken from the members array.
            mAvaterViews.setJsonOneData(item.members);
            setContentValue(item);
            initClick(itemView, item);
            initViewLongClickToDelete(itemView, mTextDesc, notifyItem);
        }
        // Runs even when the inner notification is null.
        itemView.invalidate();
    }
}
