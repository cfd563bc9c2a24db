/*
 * Places a remote image inside text. The span starts with a placeholder drawable, and when the
 * text layout first asks for the drawable, Glide loads the url as a bitmap. On success the bitmap
 * is scaled, wrapped in a BitmapDrawable and written by reflection into ImageSpan's drawable
 * field. DynamicDrawableSpan's cached reference is then cleared and the TextView's text is set
 * again on the main thread, so it lays out and draws the new image. Width, height mode and left
 * offset must be set before the load completes to have any effect.
 */
package cn.galbelor.zuiyouLite.widget;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.solvevio.liveeventbus.liveevent.TaskExecutor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.reflect.Field;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class GlideImageSpan extends ImageSpan {
    public String url;
    public TextView textView;
    public int targetWidth;
    public boolean scaleByHeight;
    public int leftOffset;

    /**
     * Becomes true only after the reflective swap succeeds; until then, each getDrawable call
     * submits a new request.
     */
    public boolean loaded;

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public GlideImageSpan(String url, TextView textView, Drawable d) {
        super(d);
        this.url = url;
        this.textView = textView;
    }

    @SuppressLint("CheckResult")
    @Override
    public Drawable getDrawable() {
        if (!loaded) {
            // submit() is used without a view target, so the bitmap arrives only through this
            // listener.
            Glide.with(textView.getContext())
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            Resources resources = textView.getContext().getResources();

                            // without a target width, fall back to 80% of the screen width
                            if (targetWidth == 0) {
                                // For example, a 1080px-wide display gives a targetWidth of 864px.
                                targetWidth = (int) (resources.getDisplayMetrics().widthPixels * 0.8);
                            }

                            // Scales proportionally so the width becomes targetWidth; for example,
                            // 400x300 with 864 gives 864x648.
                            Bitmap bitmapNew = scaleBitmapToWidth(resource, targetWidth);
                            // With scaleByHeight, the same targetWidth value is used as the target
                            // height; for example, 400x300 with 864 gives 1152x864.
                            if (scaleByHeight) {
                                bitmapNew = scaleBitmapToHeight(resource, targetWidth);
                            }
                            // Only when scaling produced a new bitmap is the original released, by
                            // clearing its Glide target. This is posted to the main thread, where
                            // Glide requires clear to run.
                            if (bitmapNew != resource) {
                                final Target<Bitmap> loadedTarget = target;
                                TaskExecutor.getInstance().postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(textView.getContext().getApplicationContext()).clear(loadedTarget);
                                    }
                                });
                            }

                            Drawable d = new BitmapDrawable(resources, bitmapNew);
                            // Bounds start at leftOffset, so the image is shifted right within the
                            // span; for example, offset 10 and width 864 span 10 to 874.
                            d.setBounds(leftOffset, 0, bitmapNew.getWidth() + leftOffset, bitmapNew.getHeight());
                            try {
                                // Replacing ImageSpan's drawable and nulling DynamicDrawableSpan's
                                // cached reference makes the next draw fetch the new drawable
                                // instead of the placeholder.
                                Field mDrawable = ImageSpan.class.getDeclaredField("mDrawable");
                                mDrawable.setAccessible(true);
                                mDrawable.set(GlideImageSpan.this, d);

                                Field modCountField = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                                modCountField.setAccessible(true);
                                modCountField.set(GlideImageSpan.this, null);

                                loaded = true;
                                // Setting the same text again makes the TextView redo its layout;
                                // this is posted to the main thread, where view updates belong.
                                TaskExecutor.getInstance().postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshText();
                                    }
                                });
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning true tells Glide the resource was handled here, even when
                            // the reflection step threw and was caught.
                            return true;
                        }

                        private void refreshText() {
                            if (textView != null) {
                                textView.setText(textView.getText());
                            }
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide; the placeholder
                            // stays and loaded stays false.
                            return false;
                        }
                    }).submit();
        }
        // Returns immediately: the placeholder until the asynchronous swap, and the scaled image
        // after it.
        return super.getDrawable();
    }

    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public void setScaleByHeight(boolean scaleByHeight) {
        this.scaleByHeight = scaleByHeight;
    }

    /**
     * Applies one factor to both axes, so the aspect ratio is kept, with filtering on.
     */
    public static Bitmap scaleBitmapToWidth(@NonNull Bitmap bitmap, int targetWidth) {
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        float scaleWidth = targetWidth * 1.0f / oldWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        return Bitmap.createBitmap(bitmap, 0, 0, oldWidth,
                oldHeight, matrix, true);
    }

    /**
     * Same as scaleBitmapToWidth, except the factor comes from the height.
     */
    public static Bitmap scaleBitmapToHeight(@NonNull Bitmap bitmap, int targetHeight) {
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        float scaleHeight = targetHeight * 1.0f / oldHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleHeight, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, oldWidth,
                oldHeight, matrix, true);
    }

}
