/*
 * Full-screen preview page for a GIF. It first shows a tinted thumbnail, downloads the GIF file
 * through the Fresco pipeline, then swaps in a GifImageView that plays the local file. ButterKnife
 * binds its views in onCreateView and clears them in onDestroyView. Because of that, each download
 * callback moves to the app scheduler and null-checks the views before touching them. The
 * ImageViewInfo from newInstance's arguments supplies the URLs, the drag-zoom bounds and aspect
 * ratio, and the values BaseImageFragment's page timer reads.
 */
package cn.galbelor.zuiyouLite.ui.media;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;
import cn.galbelor.zuiyouLite.ui.preview.enitity.IThumbViewInfo;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import app.image2.DownloadTask;

import rx.functions.Action0;

import java.io.File;

import analytics.log.ErrorLogger;

import app.task.scheduler.AppScheduler;

import com.facebook.drawee.backends.pipeline.Fresco;

import pl.droidsonroids.gif.GifImageView;

import sg.selsavik.R;

import util.ColorUtils;

/**
 * gif展示
 */

public class GifFragment extends BaseImageFragment {

    /**
     * Bundle key shared by newInstance and onViewCreated.
     */
    private static final String PARAM_IMAGE = "gif_image";

    @BindView(R.id.dragZoomLayout)
    DragZoomLayout dragZoomLayout;
    @BindView(R.id.ivThumb)
    SimpleDraweeView ivThumb;
    @BindView(R.id.ivGif)
    GifImageView gitDrawee;
    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;

    private ImageViewInfo imageViewInfo;
    private Unbinder unbinder;

    public static GifFragment newInstance(ImageViewInfo imageViewInfo) {
        GifFragment fragment = new GifFragment();
        Bundle bundle = new Bundle();
        // Passing the info through arguments lets the fragment read it back in onViewCreated.
        bundle.putParcelable(PARAM_IMAGE, imageViewInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IThumbViewInfo getBeanViewInfo() {
        return imageViewInfo;
    }

    @Override
    public String imageFmt() {
        // Null info or a null server bean gives the timer a null format and id 0; imageOwner falls
        // back to "other".
        return imageViewInfo != null && imageViewInfo.getServerImageBean() != null ? imageViewInfo.getServerImageBean().fmt : null;
    }

    @Override
    public long imageId() {
        return imageViewInfo != null && imageViewInfo.getServerImageBean() != null ? imageViewInfo.getServerImageBean().id : 0;
    }

    @Override
    public String imageOwner() {
        return imageViewInfo != null ? imageViewInfo.getOwner() : "other";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_media_browse_gif, container, false);
        // Fills the @BindView fields through GifFragment_ViewBinding; the Unbinder is kept so
        // onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind below sets every bound field to null, so download callbacks that finish later
        // find the views null and do nothing.
        if (gitDrawee != null) {
            gitDrawee.destroyDrawingCache();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Any non-null bundle is taken to hold the info under PARAM_IMAGE; the calls that
            // follow read it without a null check.
            imageViewInfo = bundle.getParcelable(PARAM_IMAGE);
            String gifUrl = imageViewInfo.getUrl();
            String thumbUrl = imageViewInfo.getThumbUrl();
            Uri uri = Uri.parse(gifUrl);
            ivThumb.setImageURI(thumbUrl);
            // The thumbnail gets the same color filter the GIF gets later, so the swap does not
            // change the tint.
            ivThumb.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
            ivThumb.setVisibility(View.VISIBLE);
            // 下载并展示gif
            Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(gifUrl), true)
                    .subscribe(new DownloadTask(uri) {
                        // Callbacks are delivered through the io executor passed at the end of
                        // subscribe, so each one reschedules its view work on the app scheduler.
                        @Override
                        public void onSuccess(File file) {
                            AppScheduler.getScheduler().createWorker().schedule(new Action0() {
                                @Override
                                public void call() {
                                    // Hides the loading view and shows the downloaded file. The
                                    // thumbnail is hidden only when the GIF view exists, so it
                                    // stays if the views were already cleared.
                                    if (ivLoading != null) {
                                        ivLoading.setVisibility(View.GONE);
                                    }
                                    if (gitDrawee != null) {
                                        gitDrawee.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
                                        gitDrawee.setImageURI(Uri.fromFile(file));
                                        if (ivThumb != null) {
                                            ivThumb.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress) {
                            AppScheduler.getScheduler().createWorker().schedule(new Action0() {
                                @Override
                                public void call() {
                                    if (ivLoading != null) {
                                        if (ivLoading.getVisibility() != View.VISIBLE) {
                                            ivLoading.setVisibility(View.VISIBLE);
                                        }
                                        if (ivLoading.getDrawable() instanceof AnimationDrawable) {
                                            AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
                                            animationDrawable.setOneShot(false);
                                            if (!animationDrawable.isRunning()) {
                                                animationDrawable.start();
                                            }
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors are only logged; the scheduled action is empty, so the
                            // thumbnail and any loading view stay as they are.
                            ErrorLogger.log(throwable);
                            AppScheduler.getScheduler().createWorker().schedule(new Action0() {
                                @Override
                                public void call() {
                                }
                            });
                        }
                    }, AppStorage.getExecutor().ioExecutor());

            gitDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isAdded stops a tap from running transformOut after the fragment is
                    // detached.
                    if (isAdded()) {
                        transformOut();
                    }
                }
            });

            initDragZoomLayout(dragZoomLayout, rootView);
            dragZoomLayout.setThumbRect(imageViewInfo.getBounds());
            // The ratio uses float division, so a 400 by 200 image gives 2.0. Without a server
            // bean no ratio is set.
            if (imageViewInfo.getServerImageBean() != null)
                dragZoomLayout.setWidthAndHeightRatio((float) imageViewInfo.getServerImageBean().width / imageViewInfo.getServerImageBean().height);
        }
    }

    @Override
    public void onPageChange() {
    }

    @Override
    public void pageObserver(boolean bShow) {
        super.pageObserver(bShow);
        // Runs after super, so imageStat was just created for this show; the post, review and
        // topic ids are copied into the timer's fields.
        if (bShow && imageStat != null && imageViewInfo != null) {
            imageStat.totalBytes = imageViewInfo.getPostId();
            imageStat.retryCount = imageViewInfo.getReviewId();
            imageStat.lastProgress = imageViewInfo.getTopicId();
        }
    }
}
