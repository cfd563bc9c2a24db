/*
 * Sets the zoom behaviour of a SubsamplingScaleImageView once its image has loaded, and passes
 * onReady on to an optional ReadyCallback. onImageLoaded works out a fit scale from the source and
 * view sizes. In scale mode 3 it also rewrites the minimum and maximum scale. It then picks the
 * double-tap zoom and animates tall images to their top edge, while preview, tile and load errors
 * are ignored.
 */
package cn.galbelor.zuiyouLite.widget.bigImage;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class InitialScaleListener implements SubsamplingScaleImageView.OnImageEventListener {

    public final SubsamplingScaleImageView imageView;
    public int scaleMode;

    public InitialScaleListener(final SubsamplingScaleImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onReady() {
        if (readyCallback != null){
            readyCallback.onReady();
        }
    }

    @Override
    public void onImageLoaded() {
        int width = imageView.getSWidth();
        int height = imageView.getSHeight();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();

        // image是否宽高有问题
        boolean needCheck = width == 0 || height == 0 || viewWidth == 0 || viewHeight == 0;

        // Portrait or square images fit by width and landscape ones by height: a 1000x2000 image
        // in a 1080x1920 view gives 1080/1000 = 1.08, and any zero size gives 0.5.
        float scale = needCheck ? 0.5f
                : (width <= height ? (float) viewWidth / (float) width : viewHeight / (float) height);
        // Scales strictly between -0.1 and 0.3 are raised by 0.2, so 0.25 becomes 0.45.
        if (Math.abs(scale - 0.1) < 0.2f) {
            scale += 0.2f;
        }

        if (scaleMode == 3) {
            float scale1 = (float) viewWidth / (float) width;
            float scale2 = (float) viewHeight / (float) height;
            float maxScale = Math.max(scale1, scale2);

            // A ratio above 1 means the image is smaller than the view on that side, so the
            // minimum stays at 1 and the maximum grows to at least 1.2 times that ratio; otherwise
            // the minimum is the smaller ratio, which fits the whole image.
            if (maxScale > 1){
                imageView.setMinScale(1);
                imageView.setMaxScale(Math.max(imageView.getMaxScale(), maxScale * 1.2f));
            }
            else {
                float minScale = Math.min(scale1, scale2);
                imageView.setMinScale(minScale);
            }

            if (imageView.getMaxScale() < imageView.getMinScale()) {
                imageView.setScaleAndCenter(imageView.getMinScale(), new PointF(width / 2, height / 2));
            }

            // Keeps the maximum at least 1.5 times the minimum, so a minimum of 0.5 gives a
            // maximum of 0.75 or more.
            if (imageView.getMaxScale() < imageView.getMinScale()*1.5f){
                imageView.setMaxScale(imageView.getMinScale() * 1.5f);
            }
        }

        // Double tap zooms to whichever is larger, the view's maximum scale or the fit scale.
        if (imageView.getMaxScale() > scale) {
            imageView.setDoubleTapZoomScale(imageView.getMaxScale());
        }
        else {
            imageView.setDoubleTapZoomScale(scale);
        }

        // Tall images are zoomed in at their top centre
        if (!needCheck) {
            float ratio = (float) height / width;
            // Only images more than twice as tall as wide animate; 1000x2500 gives 2.5 and centres
            // on (500, 0).
            if (ratio>2) {
                PointF pos = new PointF(width / 2, 0);
                imageView.animateScaleAndCenter(scale, pos).withEasing(1).start();
            }
        }

    }

    @Override
    public void onPreviewLoadError(Exception e) {

    }

    @Override
    public void onImageLoadError(Exception e) {

    }

    @Override
    public void onPreviewReleased() {

    }

    @Override
    public void onTileLoadError(Exception e) {

    }

    public void setScaleMode(int scaleMode){
        this.scaleMode = scaleMode;
    }

    public ReadyCallback readyCallback = null;

    public void setReadyCallback(ReadyCallback readyCallback){
        this.readyCallback = readyCallback;
    }

    public interface ReadyCallback{
        void onReady();
    }
}
