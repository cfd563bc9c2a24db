/*
 * A RecyclerView holder that shows one server image in a zoomable view, with an arc progress
 * drawable as the loading indicator. bindItem sizes the view, builds a Fresco request for the
 * image source, prefetches it into the bitmap cache, then sets the hierarchy and the controller.
 * It ends by choosing a starting zoom so that images taller than the screen open enlarged.
 */
package cn.galbelor.zuiyouLite.status.detail.multi;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailState;
import cn.galbelor.zuiyouLite.status.widget.ArcProgressView;
import cn.galbelor.zuiyouLite.ui.preview.wight.SmoothScaleImageView;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.drawee.backends.pipeline.Fresco;

import util.DensityUtils;

import com.facebook.drawee.interfaces.DraweeController;

import sg.selsavik.R;

import app.image3.ImageSources;

import imagescale.ImageScaleType;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import com.facebook.imagepipeline.common.RotationOptions;

public class HolderMultiImageItem extends RecyclerView.ViewHolder {

    public static final int LAYOUT = R.layout.layout_holder_multi_image_item;

    private SmoothScaleImageView imageView;
    private ArcProgressView progressView;

    public HolderMultiImageItem(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.detail_multi_image);
        progressView = itemView.findViewById(R.id.detail_multi_loading);
    }

    // Screen height-to-width ratio.
    private static final float ASPECT_WIDTH = DensityUtils.getScreenHeight() * 1F / DensityUtils.getScreenWidth();

    public void bindItem(int pos, boolean isVisible, ServerImageBean serverImageBean) {
        // The real pixel size is handed to the zoom view before any image arrives, so its layout
        // does not depend on the decoded bitmap.
        imageView.setImageSize(serverImageBean.width, serverImageBean.height);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageSources.createImageSource(serverImageBean.id, serverImageBean, 3).getUrl()))
                .setRotationOptions(RotationOptions.autoRotate())
                .setProgressiveRenderingEnabled(false)
                .setLocalThumbnailPreviewsEnabled(true)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setLowResImageRequest(isVisible && pos == 0 ? StatusDetailState.prefetchRequest : null)
                .setImageRequest(request)
                .setRetainImageOnFailure(true)
                .setOldController(imageView.getController())
                .build();
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(imageView.getResources())
                .setProgressBarImage(progressView.getSupportDrawable(), ImageScaleType.CENTER_INSIDE)
                .build();
        // The loaded image is fitted whole inside the view, and zooming is left to setScale below.
        hierarchy.setActualImageScaleType(ImageScaleType.FIT_CENTER);

        // The prefetch uses the same request the controller will use, so a cached bitmap can
        // satisfy it.
        Fresco.getImagePipeline().prefetchToBitmapCache(request, imageView.getContext());
        imageView.setHierarchy(hierarchy);
        imageView.setController(controller);

        // Tall images are scaled up by how much they exceed the screen ratio.
        float ratio = serverImageBean.width == 0 ? 1F : serverImageBean.height * 1F / serverImageBean.width;
        // For a 1080 x 2340 screen the screen ratio is about 2.167, so a 1000 x 4000 image has
        // ratio 4 and starts at scale 4 + 1 - 2.167 = 2.833, while a width of 0 gives ratio 1 and
        // scale 1.
        float scale = ratio > ASPECT_WIDTH ? ratio + 1 - ASPECT_WIDTH : 1F;
        scale = scale < 1F ? 1F : scale;
        imageView.setScale(scale);
    }
}
