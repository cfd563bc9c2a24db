/*
 * Displays one zoomable image with a loading indicator inside a drag-zoom layout, and answers
 * image queries from the parsed info. Arguments packed by getInstance are read in initData once
 * the views are bound; initData then feeds the server bean into loadImage and sizes the drag-zoom
 * layout. The lifecycle order matters: onCreateView binds the views, onViewCreated loads the data,
 * and onDestroyView releases the bindings.
 */
package cn.galbelor.zuiyouLite.ui.media;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;
import cn.galbelor.zuiyouLite.ui.preview.enitity.IThumbViewInfo;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.live.ui.widgets.RoundProgressBar;
import cn.galbelor.zuiyouLite.widget.bigImage.BigImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.image2.BigImageCallback;

import sg.selsavik.R;

import app.image3.ImageSources;

public class ImageFragment extends BaseImageFragment {
    /**
     * Set from the arguments in initData. It stays null when the fragment has no arguments, which
     * the getters below allow for.
     */
    private ImageViewInfo beanViewInfo;
    private ServerImageBean serverImageBean;
    private boolean isTransPhoto;
    static final String PARAM_IMAGE = "IMAGE";
    @BindView(R.id.zoomImageView)
    BigImageView zoomImageView;
    @BindView(R.id.rootView)
    FrameLayout rootView;

    @BindView(R.id.roundPBar)
    RoundProgressBar progressView;
    @BindView(R.id.ivProgressBg)
    ImageView progressBackground;
    @BindView(R.id.image_loading)
    ImageView loadingView;
    @BindView(R.id.dragZoomLayout)
    DragZoomLayout dragZoomLayout;

    private Unbinder unbinder;

    /**
     * Packs the info and three flags under the same keys that VideoFragment's factory uses, so
     * either fragment can be built the same way.
     */
    public static ImageFragment getInstance(ImageViewInfo info, boolean isTransPhoto,
                                            boolean isSingleFling,
                                            boolean isDrag) {
        ImageFragment fragment = new ImageFragment();
        Bundle dataBundle = new Bundle();
        dataBundle.putParcelable("key_item", info);
        dataBundle.putBoolean("is_trans_photo", isTransPhoto);
        dataBundle.putBoolean("isSingleFling", isSingleFling);
        dataBundle.putBoolean("isDrag", isDrag);
        fragment.setArguments(dataBundle);
        return fragment;
    }

    /**
     * Must run after binding, because it touches dragZoomLayout and rootView directly. It returns
     * without loading anything when no arguments were set.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        bundle.getBoolean("isSingleFling");
        beanViewInfo = bundle.getParcelable("key_item");
        serverImageBean = beanViewInfo.getServerImageBean();
        loadImage();
        initDragZoomLayout(dragZoomLayout, rootView);
        dragZoomLayout.setThumbRect(beanViewInfo.getBounds());
        // The ratio is only set when a server bean exists. Casting to float keeps the fraction, so
        // 1080 by 1920 gives 0.5625 rather than 0.
        if (serverImageBean != null)
            dragZoomLayout.setWidthAndHeightRatio(
                    (float) beanViewInfo.getServerImageBean().width / beanViewInfo.getServerImageBean().height);
    }

    private void loadImage() {
        zoomImageView.setOptimizeDisplay(true);
        zoomImageView.setInitScaleType(3);

        SubsamplingScaleImageView imageView = zoomImageView.getImageView();
        imageView.setZoomEnabled(true);
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);

        // The indicator only toggles the loading view: progress is ignored and no custom indicator
        // view is supplied. The null checks cover views the binding may have left null, since it
        // looks them up as optional.
        zoomImageView.setProgressIndicator(new BigImageCallback() {
            @Override
            public void onStart() {
                if (loadingView != null)
                    loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public View getIndicatorView(BigImageView view) {
                return null;
            }

            @Override
            public void onFinish() {
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                // Dragging is turned on only once loading finishes.
                if (dragZoomLayout != null)
                    dragZoomLayout.setDragEnable(true);
            }
        });

        zoomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transformOut();
            }
        });

        // Without a server bean nothing is loaded. Otherwise the info's own URL wins when it is
        // non-empty, and the source built from the bean's id is the fallback; the thumbnail URL is
        // passed alongside.
        if (serverImageBean != null) {
            String originUrl = ImageSources
                    .createImageSource(serverImageBean.id, serverImageBean, 3)
                    .url();
            Uri uri = Uri.parse(beanViewInfo == null || TextUtils.isEmpty(beanViewInfo.getUrl()) ? originUrl :
                    beanViewInfo.getUrl());
            zoomImageView.setImageUri(uri, Uri.parse(beanViewInfo.getThumbUrl()));
        }
    }

    @Override
    public IThumbViewInfo getBeanViewInfo() {
        return beanViewInfo;
    }

    /**
     * Returns null when either the info or its server bean is missing; imageId below returns 0 in
     * the same case.
     */
    @Override
    public String imageFmt() {
        if (beanViewInfo != null && beanViewInfo.getServerImageBean() != null)
            return beanViewInfo.getServerImageBean().fmt;

        return null;
    }

    @Override
    public long imageId() {
        if (beanViewInfo != null && beanViewInfo.getServerImageBean() != null)
            return beanViewInfo.getServerImageBean().id;

        return 0;
    }

    /**
     * Falls back to the literal "other" when no info was parsed.
     */
    @Override
    public String imageOwner() {
        return beanViewInfo != null ? beanViewInfo.getOwner() : "other";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_browse_image, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. A second call would throw, so this must run only once per
        // created view.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here, after onCreateView has bound the views that initData uses.
        initData();
    }

    @Override
    public void onPageChange() {

    }

    @Override
    public void pageObserver(boolean visible) {
        super.pageObserver(visible);
        // Acts only when the page becomes visible and the inherited stat object exists; it then
        // copies the post, review and topic ids onto that object.
        if (visible && imageStat != null) {
            imageStat.totalBytes = beanViewInfo.getPostId();
            imageStat.retryCount = beanViewInfo.getReviewId();
            imageStat.lastProgress = beanViewInfo.getTopicId();
        }
    }
}
