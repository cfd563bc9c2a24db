/*
 * Names the Fresco scale type for each use of an image view. The first six constants re-export
 * ScalingUtils types, and the rest are per-use aliases. To change how one kind of image is shown,
 * point its alias at another constant rather than editing the shared ones.
 */
package imagescale;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * The Fresco scale type for each kind of image the app shows: photos and covers fill and crop,
 * icons and loading art fit inside their view, a background stretches to it.
 */
public final class ImageScaleType {
    public static final ScalingUtils.ScaleType CENTER_CROP = ScalingUtils.ScaleType.CENTER_CROP;
    public static final ScalingUtils.ScaleType FIT_CENTER = ScalingUtils.ScaleType.FIT_CENTER;
    public static final ScalingUtils.ScaleType CENTER_INSIDE = ScalingUtils.ScaleType.CENTER_INSIDE;
    public static final ScalingUtils.ScaleType FOCUS_CROP = ScalingUtils.ScaleType.FOCUS_CROP;
    /**
     * FIT_X scales the image so its width matches the view and keeps the aspect ratio, so the
     * height may overflow or fall short; FIT_Y does the same for the height.
     */
    public static final ScalingUtils.ScaleType FIT_WIDTH = ScalingUtils.ScaleType.FIT_X;
    public static final ScalingUtils.ScaleType FIT_HEIGHT = ScalingUtils.ScaleType.FIT_Y;

    /**
     * DEFAULT through AUTO_PLAY all resolve to CENTER_CROP: the image covers the whole view and
     * the overflow is cut equally from both sides.
     */
    public static final ScalingUtils.ScaleType DEFAULT = CENTER_CROP;
    public static final ScalingUtils.ScaleType COVER = CENTER_CROP;
    public static final ScalingUtils.ScaleType BANNER = CENTER_CROP;
    public static final ScalingUtils.ScaleType THUMBNAIL = CENTER_CROP;
    public static final ScalingUtils.ScaleType AVATAR = CENTER_CROP;
    public static final ScalingUtils.ScaleType AUTO_PLAY = CENTER_CROP;
    /**
     * FIT_XY scales width and height independently, so a background fills the view exactly but may
     * be stretched.
     */
    public static final ScalingUtils.ScaleType BACKGROUND = ScalingUtils.ScaleType.FIT_XY;
    public static final ScalingUtils.ScaleType STANDARD = FIT_CENTER;
    public static final ScalingUtils.ScaleType ICON = FIT_CENTER;
    public static final ScalingUtils.ScaleType ENTRANCE_SCALE = FIT_CENTER;
    public static final ScalingUtils.ScaleType DETAIL = FIT_CENTER;
    public static final ScalingUtils.ScaleType ACTUAL_IMAGE_SCALE = FIT_CENTER;
    /**
     * CENTER_INSIDE fits the image inside the view without ever enlarging it; a small icon keeps
     * its own size.
     */
    public static final ScalingUtils.ScaleType LOADING = CENTER_INSIDE;
    public static final ScalingUtils.ScaleType PROGRESS_BAR_SCALE = CENTER_INSIDE;
    public static final ScalingUtils.ScaleType ALTERNATE = CENTER_INSIDE;

    private ImageScaleType() {
    }
}
