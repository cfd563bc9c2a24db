/*
 * Shows either a web image or a short text in one thumbnail slot. bind decides from the image bean
 * which of the two is visible and fills only that one.
 */
package notifyview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.image3.ImageSources;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.databinding.LayoutNotifyRecommendSingleImageViewBinding;

/**
 * One thumbnail of a notification row: the picture (with a play mark for a video), or, without a
 * picture, the text it stands for.
 */
public class NotifyImageView extends FrameLayout {
    private final LayoutNotifyRecommendSingleImageViewBinding binding;

    public NotifyImageView(Context context) {
        super(context);
        binding = LayoutNotifyRecommendSingleImageViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(ServerImageBean image, String brief, boolean video) {
        // An image counts only with a positive id; a null bean or an id of 0 falls back to the
        // brief text.
        boolean hasImage = image != null && image.id > 0;
        binding.thumbCover.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        binding.thumbBrief.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        // The play icon shows when the caller marks the item as a video or the bean itself says it
        // is one, and never when there is no image.
        binding.iconVideo.setVisibility(hasImage && (video || image.imageIsVideo()) ? View.VISIBLE : View.GONE);
        if (hasImage) {
            binding.thumbCover.setWebImage(ImageSources.createViewSource(image.id, video || image.imageIsVideo()));
        } else {
            // A null or empty brief is shown as empty text.
            binding.thumbBrief.setText(TextUtils.isEmpty(brief) ? "" : brief);
        }
    }
}
