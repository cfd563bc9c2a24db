/*
 * Singleton that runs a continuous stream of floating icons from the top edge of a window's decor
 * view until stopped. The constructor decodes 25 bundled drawables once and scales each to a 45dp
 * square. start builds a new FloatingAnimator over those bitmaps and begins emitting, and stop
 * tells it to stop emitting. The running flag mirrors these two calls for isRunning.
 */
package app.superlike;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.ViewGroup;

import anim.FloatingAnimator;

import cn.galbelor.base.BaseApplication;

import utils.ActivityHelper;

import sg.selsavik.R;

public class SuperlikeOverlay {
    public FloatingAnimator animation;
    public boolean running = false;
    /**
     * The size must match the 25 assignments in loadBitmaps, since any slot left unset would stay
     * null.
     */
    public Bitmap[] bitmaps = new Bitmap[25];

    /**
     * Declared volatile so the double-checked locking in getInstance only ever hands out a fully
     * built object.
     */
    public static volatile SuperlikeOverlay instance;

    public SuperlikeOverlay() {
        Resources res = BaseApplication.getAppContext().getResources();
        loadBitmaps(res);
    }

    /**
     * The first caller constructs the overlay on its own thread and decodes all 25 drawables
     * there.
     */
    public static SuperlikeOverlay getInstance() {
        if (instance == null) {
            synchronized (SuperlikeOverlay.class) {
                if (instance == null) {
                    instance = new SuperlikeOverlay();
                }
            }
        }
        return instance;
    }

    /**
     * Scales each axis separately, so a non-square source is stretched to the square the caller
     * asks for: a 90x60 source asked for 45x45 gets factors 0.5 and 0.75.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // InputBitmap宽度：inputBitmap.getWidth();
        // InputBitmap高度：inputBitmap.getHeight();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的Matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图变换后的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
    }

    public final void loadBitmaps(Resources res) {




        // All 25 icons share one 45dp side length.
        int widthSmall = ActivityHelper.dpToPx(45f, BaseApplication.getAppContext());
        bitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_1);
        bitmaps[0] = scaleBitmap(bitmaps[0], widthSmall, widthSmall);

        // From here up to slot 18, slot i holds drawable number i+2. Slots 19 to 24 then take the
        // 101 to 106 series, so the drawable numbers do not follow the slot numbers.
        bitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_3);
        bitmaps[1] = scaleBitmap(bitmaps[1], widthSmall, widthSmall);
        bitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_4);
        bitmaps[2] = scaleBitmap(bitmaps[2], widthSmall, widthSmall);
        bitmaps[3] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_5);
        bitmaps[3] = scaleBitmap(bitmaps[3], widthSmall, widthSmall);
        bitmaps[4] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_6);
        bitmaps[4] = scaleBitmap(bitmaps[4], widthSmall, widthSmall);
        bitmaps[5] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_7);
        bitmaps[5] = scaleBitmap(bitmaps[5], widthSmall, widthSmall);
        bitmaps[6] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_8);
        bitmaps[6] = scaleBitmap(bitmaps[6], widthSmall, widthSmall);
        bitmaps[7] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_9);
        bitmaps[7] = scaleBitmap(bitmaps[7], widthSmall, widthSmall);
        bitmaps[8] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_10);
        bitmaps[8] = scaleBitmap(bitmaps[8], widthSmall, widthSmall);
        bitmaps[9] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_11);
        bitmaps[9] = scaleBitmap(bitmaps[9], widthSmall, widthSmall);
        bitmaps[10] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_12);
        bitmaps[10] = scaleBitmap(bitmaps[10], widthSmall, widthSmall);
        bitmaps[11] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_13);
        bitmaps[11] = scaleBitmap(bitmaps[11], widthSmall, widthSmall);
        bitmaps[12] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_14);
        bitmaps[12] = scaleBitmap(bitmaps[12], widthSmall, widthSmall);
        bitmaps[13] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_15);
        bitmaps[13] = scaleBitmap(bitmaps[13], widthSmall, widthSmall);
        bitmaps[14] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_16);
        bitmaps[14] = scaleBitmap(bitmaps[14], widthSmall, widthSmall);
        bitmaps[15] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_17);
        bitmaps[15] = scaleBitmap(bitmaps[15], widthSmall, widthSmall);
        bitmaps[16] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_18);
        bitmaps[16] = scaleBitmap(bitmaps[16], widthSmall, widthSmall);
        bitmaps[17] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_19);
        bitmaps[17] = scaleBitmap(bitmaps[17], widthSmall, widthSmall);
        bitmaps[18] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_20);
        bitmaps[18] = scaleBitmap(bitmaps[18], widthSmall, widthSmall);

        bitmaps[19] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_101);
        bitmaps[19] = scaleBitmap(bitmaps[19], widthSmall, widthSmall);
        bitmaps[20] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_102);
        bitmaps[20] = scaleBitmap(bitmaps[20], widthSmall, widthSmall);
        bitmaps[21] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_103);
        bitmaps[21] = scaleBitmap(bitmaps[21], widthSmall, widthSmall);
        bitmaps[22] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_104);
        bitmaps[22] = scaleBitmap(bitmaps[22], widthSmall, widthSmall);
        bitmaps[23] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_105);
        bitmaps[23] = scaleBitmap(bitmaps[23], widthSmall, widthSmall);
        bitmaps[24] = BitmapFactory.decodeResource(res, R.drawable.ic_superlike_106);
        bitmaps[24] = scaleBitmap(bitmaps[24], widthSmall, widthSmall);
    }


    /**
     * Reports the flag set by start and stop, not any state queried from the animator.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Can be called before start, and then only the flag is reset. Emission stops, but the
     * animator object stays in animation.
     */
    public void stop() {
        if (animation != null) {
            animation.stopEmitting();
        }
        running = false;
    }

    public void start(Activity activity, ViewGroup decorView) {
        // A null activity or decor view leaves the current state unchanged, including running.
        if (activity == null || decorView == null) {
            return;
        }

        // Each start builds a new animator over the shared bitmaps and stores it before
        // configuring it, so stop can reach it even if a later step throws.
        try {

            (animation = new FloatingAnimator(activity, 50, bitmaps, 2000, decorView))
                    .setAcceleration(0.001f, 90);
            animation.setSpeedRange(0f, 0.0f, 0.02f
                    , 0.8f);
            animation.emitWithGravity(decorView, Gravity.TOP, 30);
            // running turns true only once emitWithGravity has returned. Any exception on the way
            // leaves it false and is only printed.
            running = true;
        } catch (Exception e) {
            running = false;
            e.printStackTrace();
        }
    }


}
