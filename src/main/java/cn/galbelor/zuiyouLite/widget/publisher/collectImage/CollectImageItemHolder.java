/*
 * Binds one cell of the collected-image grid: sizes it as a square, loads the image through Fresco
 * from a local upload path or the bean's URL, and draws an upload-state overlay plus an optional
 * delete badge. The scale type and padding come from the width/height ratio so very tall or very
 * wide images keep a visible margin. isUsefulImg records load failure and gates the click
 * callback. The upload-state switch must run before the delete-badge check, because that check
 * reads the center icon's visibility the switch has just set.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.imagepipeline.image.ImageInfo;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.ui.dialog.ImagePreviewPopup;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.publisher.CollectImgUploadManager;

import app.image.ImageLoadBuilder;

import java.io.File;

import com.facebook.drawee.backends.pipeline.Fresco;

import util.DensityUtils;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;

import sg.selsavik.R;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

public class CollectImageItemHolder extends RecyclerView.ViewHolder {

    public static final int Layout = R.layout.item_comment_collect_image_normal;

    private WebImageView collectImage;
    private AppCompatImageView deleteImage;
    private AppCompatImageView itemCenterImage;
    private AppCompatImageView uploadStateCover;
    private AppCompatImageView gifImgIcon;
    /**
     * Reset to true on each bind, since holders are reused, and set false by the Fresco failure
     * callback; while false, taps do not reach onImageClicked.
     */
    private boolean isUsefulImg;

    public CollectImageItemHolder(@NonNull View itemView) {
        super(itemView);
        collectImage = itemView.findViewById(R.id.collect_image);
        deleteImage = itemView.findViewById(R.id.delete_image);
        itemCenterImage = itemView.findViewById(R.id.item_center_image);
        uploadStateCover = itemView.findViewById(R.id.upload_state_cover);
        gifImgIcon = itemView.findViewById(R.id.icon_img_gif);
        isUsefulImg = true;
    }

    /**
     * A new controller and listener are built per load, so a failure marks only this holder and
     * the failure drawable replaces the broken image.
     */
    private void loadImgSource(ScaleType type, Uri uri) {
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                if(isUsefulImg) isUsefulImg = false;
            }
        };
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(listener)
                .build();
        collectImage.getHierarchy().setActualImageScaleType(type);
        collectImage.getHierarchy().setFailureImage(R.drawable.ic_comment_piccollect_picunshown);
        collectImage.setController(controller);
    }

    /**
     * Ratios below 3:4 are tall and get left/right padding, ratios above 4:3 are wide and get
     * top/bottom padding, both center-cropped; anything between fits without padding. A 600x1000
     * image gives 0.6, the tall case, with 180 / 8 = 22 px side padding for a 180 px cell.
     */
    private void setImgSource(int padding, float wh, Uri uri) {
        if (wh < 0.75f) {
            collectImage.setPadding(padding, 0, padding, 0);
            loadImgSource(ScaleType.CENTER_CROP, uri);
        } else if (wh > 1.3333334f) {
            collectImage.setPadding(0, padding, 0, padding);
            loadImgSource(ScaleType.CENTER_CROP, uri);
        } else {
            collectImage.setPadding(0, 0, 0, 0);
            loadImgSource(ScaleType.FIT_CENTER, uri);
        }
    }

    public void setData(ServerImageBean imageBean, CollectImageAdapter.CollectImageListener listener, boolean showDeleteIcon) {
        isUsefulImg = true;
        // 图片宽高比例缩放
        float wh = 1;

        // 每行 4 个正方形条目
        int screenWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(120.0F)) / 4;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        int padding = screenWidth / 8;


        if (imageBean != null) {
            // The zero check also avoids dividing by a zero height.
            if (imageBean.height != 0 && imageBean.width != 0) {
                wh = (float) imageBean.width / (float) imageBean.height;
            }
            // The bean must carry at least one aspect360 URL, or get(0) throws.
            String url = imageBean.imageDataList.aspect360.urls.get(0);
            // A local path from the upload manager takes priority; otherwise an uploaded image's
            // URL is read as a file path and any other as a remote URI.
            String path = CollectImgUploadManager.instance.getMediaPath(imageBean.id);

            if (!TextUtils.isEmpty(path)) {
                setImgSource(padding, wh, Uri.fromFile(new File(path)));
            } else {
                setImgSource(padding, wh, imageBean.isUploadImg ? Uri.fromFile(new File(url)) : Uri.parse(url));
            }

            // GIF 图片显示 GIF 标识
            if (imageBean.imageIsGif() || imageBean.imageIsGifMp4()) {
                gifImgIcon.setVisibility(View.VISIBLE);
            } else {
                gifImgIcon.setVisibility(View.GONE);
            }

        } else {
            // A null bean shows a fixed placeholder resource with no padding and no GIF badge.
            gifImgIcon.setVisibility(View.GONE);
            collectImage.setPadding(0, 0, 0, 0);

            // 无图片数据时显示占位图
            ImageLoadBuilder.with(itemView.getContext())
                    .setActualScaleType(ScaleType.CENTER_INSIDE)
                    .setImageUri(Uri.parse("res://" + BaseApplication.getAppContext().getPackageName() + "/2131231217"))
                    .into(collectImage);

        }

        collectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored in delete mode, for a null bean and after a failed load.
                if (!showDeleteIcon && null != imageBean && isUsefulImg) {
                    listener.onImageClicked(imageBean);
                }
            }
        });

        collectImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
               // The preview opens only outside delete mode and while the center icon is hidden,
               // so not during upload or after a failure; returning true always consumes the long
               // press.
               if (!showDeleteIcon && itemCenterImage.getVisibility() == View.GONE) {
                   ImagePreviewPopup.Companion.show(itemView.getContext(), v, imageBean);
               }
                return true;
            }
        });

        collectImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the click and long-click handlers, while
                // release or cancel closes any open preview.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ImagePreviewPopup.Companion.hide();
                }
                return false;
            }
        });

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at tap time, so it stays correct after earlier
                // removals have shifted this cell.
                listener.onImageDeleted(getAdapterPosition());
            }
        });


        // 上传状态: 0 已添加, 1 上传中, 2 失败
        switch (imageBean != null ? imageBean.state : -1) {
            // Any other value, including -1 for a null bean, leaves the overlay and center icon as
            // they were.
            case 0:
                uploadStateCover.setVisibility(View.GONE);
                stopUploadAnim();
                break;
            case 1:
                uploadStateCover.setVisibility(View.VISIBLE);
                // Stopping first clears an animation left by a previous bind before a new one is
                // attached.
                stopUploadAnim();
                startUploadAnim();
                break;
            case 2:
                uploadStateCover.setVisibility(View.VISIBLE);
                stopUploadAnim();
                setUploadError();
                break;
        }

        // In delete mode the badge appears on idle cells and on failed uploads, but never while an
        // upload is spinning; state 1 makes the center icon visible with state not 2, so the badge
        // stays hidden.
        if (itemCenterImage.getVisibility() == View.GONE || (imageBean != null && imageBean.state == 2)) {
            deleteImage.setVisibility(showDeleteIcon ? View.VISIBLE : View.GONE);
        } else {
            deleteImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the error icon in the center slot; callers stop any running animation first, as the
     * bind path does.
     */
    public void setUploadError() {
        if (itemCenterImage != null) {
            itemCenterImage.setImageResource(R.drawable.ic_comment_piccollect_error);
            itemCenterImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The linear interpolator keeps the rotation speed constant, and the animation is attached to
     * the center icon.
     */
    public void startUploadAnim() {
        if (itemCenterImage != null) {
            itemCenterImage.setVisibility(View.VISIBLE);
            itemCenterImage.setImageResource(R.drawable.ic_comment_piccollect_uploading);
            Animation rotate = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.loading_rotate);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatMode(Animation.INFINITE);
            itemCenterImage.setAnimation(rotate);
        }
    }

    /**
     * Both hides the center icon and detaches its animation, so a reused holder does not keep
     * spinning.
     */
    public void stopUploadAnim() {
        if (itemCenterImage != null) {
            itemCenterImage.setVisibility(View.GONE);
            itemCenterImage.clearAnimation();
        }
    }

    /**
     * Only hides the center icon; its animation is not cleared here.
     */
    public void hideError() {
        if (itemCenterImage != null) {
            itemCenterImage.setVisibility(View.GONE);
        }
    }

}
