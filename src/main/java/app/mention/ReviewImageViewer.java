/*
 * Opens the image preview for a single review image, animating from the tapped view. The view's
 * window rectangle, moved up by the status bar height, becomes the start bounds of one
 * ImageViewInfo. That info carries the review's post and comment ids, and GPreviewBuilder shows
 * and tracks it.
 */
package app.mention;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;

import screen.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class ReviewImageViewer {

    public static void openReviewImagePreview(View view,
            CommentBean reviewBean, ServerImageBean imageBean, String from) {
        // The rectangle is the view's window position plus its size: left 40 and top 300 with a
        // 200 by 150 view give 40, 300, 240, 450.
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + view.getWidth();
        rect.bottom = rect.top + view.getHeight();

        Rect startBounds = new Rect(rect);
        // The view's context must be an Activity here and an AppCompatActivity below, or the casts
        // throw ClassCastException.
        Activity activity = (Activity) view.getContext();
        Window window = activity.getWindow();
        int statusBarHeight = 0;
        // Without a status bar the height stays 0 and the bounds are unchanged.
        if (ScreenHelper.getInstance().hasStatusBar(window)) {
            statusBarHeight = ScreenHelper.getInstance().getStatusBarBounds(window).height();
        }
        // Both top and bottom are shifted by the status bar height. For example,
        // top 300 with a 72 px bar becomes 228, and the bounds keep the view's height.
        startBounds.top = startBounds.top - statusBarHeight;
        startBounds.bottom = startBounds.bottom - statusBarHeight;

        ImageViewInfo info = new ImageViewInfo(imageBean, startBounds, "review");
        info.setPostId(reviewBean.postId);
        info.setReviewId(reviewBean.commentId);

        info.setOwnerType(2);
        List<ImageViewInfo> pickViewInfoList = new ArrayList<>();
        pickViewInfoList.add(info);
        // The list holds one image, so the start index is 0.
        int imageIndex = 0;
        // GIF images and GIFs stored as MP4 are both reported as GIF to the tracker.
        final boolean isGif = imageBean.imageIsGif() || imageBean.imageIsGifMp4();

        AppCompatActivity appCompatActivity = (AppCompatActivity) view.getContext();
        GPreviewBuilder.create(appCompatActivity)
                .setImagePaths(pickViewInfoList)
                .setPosition(imageIndex)
                .setDrag(true)
                .setSingleFling(true)
                .setCanShare(false)
                .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                .setCommentBean(reviewBean)
                .startAndTrack(imageBean.id, reviewBean.postId, reviewBean.commentId, 0L, 1, from, "review", isGif);
    }

}
