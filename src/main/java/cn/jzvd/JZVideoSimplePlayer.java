/*
 * A slim video player view built on Jzvd. It uses its own layout and binds a thumbnail, a loading
 * spinner, a tag icon and a surface container in init, then paints a skin cover over the surface.
 * Playback state callbacks from the base class toggle the spinner: it shows while preparing and
 * hides once playing. Thumbnails are set either straight from a URI string or through
 * ImageLoadBuilder with a placeholder. Click and long-click listeners go to the inherited
 * textureViewContainer rather than to this view.
 */
package cn.jzvd;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

import app.image.ImageLoadBuilder;
import imagescale.ImageScaleType;
import util.ColorUtils;

public class JZVideoSimplePlayer extends Jzvd {
    public JZVideoSimplePlayer(Context context) {
        super(context);
    }

    public JZVideoSimplePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Bound in init from R.id.thumb. Every use checks it for null, so a layout without that view
     * just skips thumbnail work.
     */
    public SimpleDraweeView thumbImageView;

    public ProgressBar loadingProgressBar;

    public ImageView tagImageView;

    public FrameLayout surfaceContainer;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed by this handler.
        return false;
    }

    // Applies the skin overlay color as foreground of the surface container.
    private void applySkinCover() {
        // Dereferences surfaceContainer, so it is only safe after init has looked that view up.
        // setForeground draws the color above the container's children.
        this.surfaceContainer.setForeground(ColorUtils.getDrawable(R.color.layer_cover_skin_model));
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
    }

    @Override
    public void onStatePreparingChangingUrl(long seekToInAdvance) {
        super.onStatePreparingChangingUrl(seekToInAdvance);
        // Shows the spinner and hides the start button while a new URL is prepared. Only
        // onStatePlaying hides the spinner again.
        loadingProgressBar.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        loadingProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    public void setOnClick(final OnClickListener onClickListener) {
        // When textureViewContainer is null this silently does nothing, so the listener is lost if
        // it is called before that view exists.
        if (this.textureViewContainer != null) {
            this.textureViewContainer.setOnClickListener(onClickListener);
        }
    }

    public void setOnLongClick(final OnLongClickListener onLongClickListener) {
        if (this.textureViewContainer != null) {
            this.textureViewContainer.setOnLongClickListener(onLongClickListener);
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
    }

    @Override
    public void onFirstFrameRendered() {
        // Makes the thumbnail visible when the first frame is rendered. Nothing in this class
        // hides it again.
        if (this.thumbImageView != null) {
            this.thumbImageView.setVisibility(View.VISIBLE);
        }
    }

    public void setThumb(String thumbUrl, Drawable tagImg, float ratio) {
        if (this.thumbImageView != null) {
            // The ratio is applied only if it is positive and the height times the inherited
            // widthRatio fits in the width. For example, height 400, widthRatio 2 and width 900
            // give 800 <= 900, so it is applied. Otherwise the view keeps its current aspect.
            if ((getHeight() * widthRatio) <= getWidth() && ratio > 0) {
                thumbImageView.setAspectRatio(ratio);
            }
            thumbImageView.setImageURI(thumbUrl);
        }

        // The tag icon is replaced only when a drawable is given; a null tagImg keeps whatever
        // image is already shown.
        if (this.tagImageView != null && tagImg != null) {
            this.tagImageView.setImageDrawable(tagImg);
        }
    }

    /**
     * Same as setThumb, but loads through ImageLoadBuilder with a placeholder. The ALTERNATE scale type
     * is used when isFailed is true. Uri.parse throws on a null thumbUrl.
     */
    public void loadThumb(String thumbUrl, Drawable tagImg, float ratio, Boolean isFailed) {
        if (this.thumbImageView != null) {
            if ((getHeight() * widthRatio) <= getWidth() && ratio > 0) {
                thumbImageView.setAspectRatio(ratio);
            }
            Drawable placeholderDrawable = ColorUtils.getDrawable(R.color.image_placeholder);
            // isFailed is unboxed in the ternary, so a null Boolean throws NullPointerException.
            // The placeholder always uses the DEFAULT scale type, whichever scale the actual image
            // gets.
            ImageLoadBuilder.with(this.getContext())
                    .setPlaceholder(placeholderDrawable)
                    .setPlaceholderScaleType(ImageScaleType.DEFAULT)
                    .setActualScaleType(isFailed ? ImageScaleType.ALTERNATE : ImageScaleType.DEFAULT)
                    .setImageUri(Uri.parse(thumbUrl))
                    .into(this.thumbImageView);
        }

        if (this.tagImageView != null && tagImg != null) {
            this.tagImageView.setImageDrawable(tagImg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_simple_player;
    }

    @Override
    public void init(Context context) {
        // super.init runs first, then the four views are looked up. applySkinCover is called last
        // because it needs surfaceContainer already bound.
        super.init(context);
        thumbImageView = findViewById(R.id.thumb);
        loadingProgressBar = findViewById(R.id.loading);
        tagImageView = findViewById(R.id.iv_tag);
        surfaceContainer = findViewById(R.id.surface_container);
        applySkinCover();
    }
}
