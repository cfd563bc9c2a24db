/*
 * Shows a list of media items as zoomable images in a RecyclerView, one item layout per entry.
 * initListShow copies the caller's items into the adapter's own list and refreshes everything.
 * Each bind loads the first URL through Fresco, using a progress drawable from the holder's
 * ArcProgressView. It also gives SmoothScaleImageView a scale that grows with how much taller the
 * image is than the screen.
 */
package cn.galbelor.zuiyouLite.status.other.fb;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.status.widget.ArcProgressView;
import cn.galbelor.zuiyouLite.ui.preview.wight.SmoothScaleImageView;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import com.facebook.drawee.backends.pipeline.Fresco;

import util.DensityUtils;

import sg.selsavik.R;

import com.facebook.drawee.interfaces.DraweeController;

import imagescale.ImageScaleType;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import com.facebook.imagepipeline.common.RotationOptions;

public class ViewImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StatusFbValue> valueList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return valueList == null ? 0 : valueList.size();
    }

    public void initListShow(List<StatusFbValue> valueList) {
        // A null or empty list is ignored, so the items already shown stay. A non-empty list
        // replaces the old content as a copy, so later changes to the caller's list do not reach
        // the adapter.
        if (valueList == null || valueList.isEmpty()) return;
        if (this.valueList == null) {
            this.valueList = new ArrayList<>(valueList.size());
        }
        this.valueList.clear();
        this.valueList.addAll(valueList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one view type is ever created, so this cast always holds.
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        imageHolder.bindValue(valueList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_view_image_holder, parent, false);
        return new ImageViewHolder(view);
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Computed once when the class loads, as screen height over width; for a 1080 by 2160
         * screen it is 2.0.
         */
        public static final float screenRatio = 1.0f * DensityUtils.getScreenHeight() / DensityUtils.getScreenWidth();

        public SmoothScaleImageView imageView;
        public ArcProgressView progressView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.status_fb_view_image_item_image);
            progressView = itemView.findViewById(R.id.status_fb_view_image_item_progress);
        }

        public void bindValue(StatusFbValue value) {
            //图片所需的大小
            imageView.setImageSize(value.width, value.height);

            // Needs a non-empty urlList, because only the first URL is loaded. It loads with
            // EXIF-based auto rotation and without progressive rendering.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(value.urlList.get(0))).setRotationOptions(RotationOptions.autoRotate()).setProgressiveRenderingEnabled(false).build();
            // Passing the view's current controller lets Fresco reuse it when a recycled holder is
            // bound again, and tap to retry reloads after a failure.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setImageRequest(imageRequest).setTapToRetryEnabled(true).setOldController(imageView.getController()).build();
            GenericDraweeHierarchy draweeHierarchy = new GenericDraweeHierarchyBuilder(imageView.getResources()).setProgressBarImage(progressView.getSupportDrawable(), ImageScaleType.PROGRESS_BAR_SCALE).build();
            draweeHierarchy.setActualImageScaleType(ImageScaleType.ACTUAL_IMAGE_SCALE);
            Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, imageView.getContext());
            imageView.setHierarchy(draweeHierarchy);
            imageView.setController(draweeController);

            //放大的参数，使其一个屏幕显示
            float imageRatio = 1.0f * value.height / value.width;
            // Example: a screen ratio of 2.0 and a 1000 by 3000 image give an image ratio of 3.0
            // and a scale of 1 + 3.0 - 2.0 = 2.0. An image no taller than the screen ratio keeps
            // scale 1.
            float scale = 1f;
            if (imageRatio > screenRatio) {
                scale = 1 + imageRatio - screenRatio;
            }
            if (scale < 1) scale = 1;
            imageView.setScale(scale);
        }
    }
}
