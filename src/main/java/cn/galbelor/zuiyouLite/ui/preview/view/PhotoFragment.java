/*
 * Shows one full-size photo page inside the preview. The factory packs an ImageViewInfo and flags
 * into arguments; onViewCreated finds the views, then initData unpacks the bean and loads it with
 * Fresco, thumbnail first. Taps and the drag-zoom layout drive the exit animation through
 * BasePreviewFragment. pageObserver and the imageOwner, imageId and imageFmt overrides report the
 * bean's identity to BaseImageFragment.
 */
package cn.galbelor.zuiyouLite.ui.preview.view;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.ui.media.BaseImageFragment;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;
import cn.galbelor.zuiyouLite.ui.preview.enitity.IThumbViewInfo;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.ui.preview.wight.SmoothScaleImageView;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.drawee.interfaces.DraweeController;

import sg.selsavik.R;

import app.image3.ImageSources;

import imagescale.ImageScaleType;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

import com.facebook.imagepipeline.common.RotationOptions;

public class PhotoFragment extends BaseImageFragment {
    protected SmoothScaleImageView imageView;
    protected ImageView loading;
    protected ImageViewInfo beanViewInfo;
    protected View rootView;
    DragZoomLayout dragZoomLayout;

    public static PhotoFragment getInstance(Class<? extends PhotoFragment> cls,
            ImageViewInfo infoBean, //图片bean
            boolean isTransPhoto,//是否带过渡动画
            boolean isSingleFling,
            boolean isDrag) {//是否可以拖动
        PhotoFragment f;
        // Reflective creation needs an accessible no-arg constructor. Any failure falls back to a
        // plain PhotoFragment, so a page is still returned.
        try {
            f = cls.newInstance();
        } catch (Exception e) {
            f = new PhotoFragment();
        }
        // Fragment arguments survive fragment recreation, which is why the bean travels in the
        // bundle as a Parcelable.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PATH, infoBean);
        bundle.putBoolean(KEY_TRANS_PHOTO, isTransPhoto);
        bundle.putBoolean(KEY_SING_FILING, isSingleFling);
        bundle.putBoolean(KEY_DRAG, isDrag);
        f.setArguments(bundle);
        return f;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_photo_layout, container, false);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initData uses the imageView, dragZoomLayout and
        // rootView that it finds.
        initView(view);
        initData();
    }


    private void initView(View view) {
        loading = view.findViewById(R.id.image_loading);
        dragZoomLayout = view.findViewById(R.id.dragZoomLayout);
        imageView = view.findViewById(R.id.photoView);
        rootView = view.findViewById(R.id.rootView);
        rootView.setDrawingCacheEnabled(false);
        // The loading indicator starts hidden.
        loading.setVisibility(View.GONE);
        Drawable drawable = loading.getDrawable();
        if (drawable instanceof AnimationDrawable) {
        }
    }

    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and beanViewInfo stays null. The null checks in
        // imageOwner, imageId and imageFmt allow for this case.
        if (bundle != null) {
            beanViewInfo = bundle.getParcelable(KEY_PATH);
            imageView.setImageSize(
                    beanViewInfo.getServerImageBean().width,
                    beanViewInfo.getServerImageBean().height);
            // Rebuilds the full URL with variant 3 for every media type instead of calling getUrl,
            // which uses 0 for video and GIF-MP4.
            final String url = ImageSources.createImageSource(beanViewInfo
                    .getServerImageBean().id, beanViewInfo.getServerImageBean(), 3).getUrl();
            final String thumbUrl = beanViewInfo.getThumbUrl();

            ImageRequest requestLowRes = ImageRequest.fromUri(thumbUrl);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .setProgressiveRenderingEnabled(false)
                    .build();
            // The low-res thumbnail request shows while the full image loads. Retaining the image
            // on failure keeps what was last shown, and the previous controller is passed in for
            // reuse.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                    .setLowResImageRequest(requestLowRes)
                    .setImageRequest(imageRequest)
                    .setRetainImageOnFailure(true)
                    .setOldController(imageView.getController())
                    .build();
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).
                    setPlaceholderImage(R.drawable.draw_loading, ImageScaleType.CENTER_INSIDE)
                    .build();
            // The placeholder is centered inside the view, and the loaded image is fitted to it.
            hierarchy.setActualImageScaleType(ImageScaleType.FIT_CENTER);
            imageView.setHierarchy(hierarchy);
            imageView.setController(draweeController);


            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the exit transform. When it reports status 2, the base listener
                    // finishes the activity.
                    transformOut();
                }
            });

            imageView.setOnCanMoveListener(new SmoothScaleImageView.OnCanMoveListener() {
                @Override
                public void onCanMoveChanged(boolean canMove) {
                    // Keeps dragging in step with the image: the layout drags only while the image
                    // view reports that it may move.
                    dragZoomLayout.setDragEnable(canMove);
                }
            });

            // This call enables dragging on the layout; the can-move callback above may switch it
            // off later.
            initDragZoomLayout(dragZoomLayout, rootView);
            dragZoomLayout.setThumbRect(beanViewInfo.getBounds());
            // The aspect ratio is width over height; for example, 1080x1920 gives 0.5625. A zero
            // or negative side falls back to 1.0, which avoids dividing by zero.
            dragZoomLayout.setWidthAndHeightRatio(beanViewInfo.getServerImageBean().height > 0 && beanViewInfo.getServerImageBean().width > 0
                    ? (float)(beanViewInfo.getServerImageBean().width) / beanViewInfo.getServerImageBean().height : 1.0f);
        }
    }

    @Override
    @CallSuper
    public void onStop() {
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onPageChange() {
        // imageView is null before onViewCreated, so a page change at that point is ignored.
        if (imageView != null) {
            imageView.resetMatrix();
        }
    }

    @Override
    public IThumbViewInfo getBeanViewInfo() {
        return beanViewInfo;
    }

    @Override
    public void pageObserver(boolean display) {
        super.pageObserver(display);
        // Runs only when the page is displayed and a stat object exists. The post, review and
        // topic ids go into the totalBytes, retryCount and lastProgress fields, in that order.
        if (display && null != imageStat) {
            imageStat.totalBytes = beanViewInfo.getPostId();
            imageStat.retryCount = beanViewInfo.getReviewId();
            imageStat.lastProgress = beanViewInfo.getTopicId();
        }
    }

    @Override
    public String imageOwner() {
        // Falls back to "other" when no bean was loaded.
        return null != beanViewInfo ? beanViewInfo.getOwner() : "other";
    }

    @Override
    public long imageId() {
        // Returns 0 when the bean or its server image is missing.
        return null != beanViewInfo && null != beanViewInfo.getServerImageBean() ? beanViewInfo.getServerImageBean().id : 0;
    }

    @Override
    public String imageFmt() {
        // Returns null under the same conditions in which imageId returns 0.
        return null != beanViewInfo && null != beanViewInfo.getServerImageBean() ? beanViewInfo.getServerImageBean().fmt : null;
    }

}
