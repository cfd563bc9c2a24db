/*
 * Singleton that prepares icon bitmaps and fires a one-shot burst of them floating out of a given
 * view across the activity's window. The constructor picks the source: when LikeSpecialEffectCache
 * holds no effects it decodes 23 bundled drawables at fixed dp sizes, otherwise it scales the
 * cached bitmaps to each effect's height. Bitmaps are built only in the constructor unless
 * loadScaledBitmaps is called again. play reuses them for every burst, creating a fresh
 * FloatingAnimator each time.
 */
package app.superlike;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import anim.FloatingAnimator;

import cn.galbelor.base.BaseApplication;

import java.util.List;

import utils.ActivityHelper;

import sg.selsavik.R;

public class SuperlikeAnimator {

    public boolean loaded = false;
    /**
     * Shared by every play call. It is null when the cache returned no bitmap list, and then play
     * does nothing.
     */
    public Bitmap[] bitmaps;
    public FloatingAnimator animation;
    /**
     * Declared volatile so the double-checked locking in getInstance never publishes a partly
     * constructed object to another thread.
     */
    public static volatile SuperlikeAnimator instance;

    public SuperlikeAnimator() {

        if (LikeSpecialEffectCache.instance.isEffectListEmpty()) {

            Resources res = BaseApplication.getAppContext().getResources();
            loadBitmaps(res);
        } else {
            loadScaledBitmaps();
        }
    }

    /**
     * The first caller's thread runs the constructor, so it pays for decoding and scaling all
     * bitmaps.
     */
    public static SuperlikeAnimator getInstance() {
        if (instance == null) {
            synchronized (SuperlikeAnimator.class) {
                if (instance == null) {
                    instance = new SuperlikeAnimator();
                }
            }
        }
        return instance;
    }

    /**
     * Scales each axis independently to hit the target size, so the aspect ratio can change: a
     * 64x48 source asked for 32x32 gets factors 0.5 and about 0.667. The last argument turns on
     * filtering for smoother scaling.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 获得图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
    }

    public final void loadScaledBitmaps() {
        LikeSpecialEffectCache cache = LikeSpecialEffectCache.instance;
        // The list is raw, so each element is cast to Bitmap below. A null list clears bitmaps and
        // returns early.
        List bitmapList = cache.loadBitmaps();
        List<LikeSpecialEffect> likeSpecialEffectList = cache.getEffects();
        if (bitmapList == null) {
            bitmaps = null;
            return;
        }

        bitmaps = new Bitmap[bitmapList.size()];
        for (int i = 0; i < bitmapList.size(); i++) {
            int width = 0;
            // Each bitmap becomes a square whose side is the matching effect's height, used as
            // pixels with no dp conversion. An index with no effect, or a height of 0, falls back
            // to 32dp. With three bitmaps and two effects, the third bitmap gets 32dp.
            if (i >= likeSpecialEffectList.size() || likeSpecialEffectList.get(i).getHeight() == 0) {
                width = ActivityHelper.dpToPx(32f, BaseApplication.getAppContext());
            } else {
                width = likeSpecialEffectList.get(i).getHeight();
            }
            Bitmap bitmap = (Bitmap) bitmapList.get(i);
            bitmaps[i] = scaleBitmap(bitmap, width, width);
        }


    }


    public final void loadBitmaps(Resources resources) {
        // Fixed at 23 slots, one per bundled drawable, and slot i holds drawable number i+1.
        bitmaps = new Bitmap[23];

        // Most icons are 32dp squares, while slots 0, 19 and 20 use 40dp and slot 22 uses 65dp.
        int widthSmall = ActivityHelper.dpToPx(32f, BaseApplication.getAppContext());
        int widthMidium = ActivityHelper.dpToPx(40f, BaseApplication.getAppContext());
        int widthBig = ActivityHelper.dpToPx(65f, BaseApplication.getAppContext());
        Bitmap tmpBitmap;
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_1);
        bitmaps[0] = scaleBitmap(tmpBitmap, widthMidium, widthMidium);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_2);
        bitmaps[1] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_3);
        bitmaps[2] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_4);
        bitmaps[3] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_5);
        bitmaps[4] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_6);
        bitmaps[5] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_7);
        bitmaps[6] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_8);
        bitmaps[7] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_9);
        bitmaps[8] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_10);
        bitmaps[9] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_11);
        bitmaps[10] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_12);
        bitmaps[11] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_13);
        bitmaps[12] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_14);
        bitmaps[13] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_15);
        bitmaps[14] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_16);
        bitmaps[15] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_17);
        bitmaps[16] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_18);
        bitmaps[17] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_19);
        bitmaps[18] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_20);
        bitmaps[19] = scaleBitmap(tmpBitmap, widthMidium, widthMidium);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_21);
        bitmaps[20] = scaleBitmap(tmpBitmap, widthMidium, widthMidium);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_22);
        bitmaps[21] = scaleBitmap(tmpBitmap, widthSmall, widthSmall);
        tmpBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_comment_superlike_23);
        bitmaps[22] = scaleBitmap(tmpBitmap, widthBig, widthBig);
    }


    public void play(Activity activity, View from) {
        try {
            // Any missing input makes the call a no-op, including bitmaps left null by an empty
            // cache load.
            if (activity == null || from == null || bitmaps == null) {
                return;

            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            // Screen density is passed to the animator alongside the bitmaps.
            final float scale = displayMetrics.density;
            // A new animator is built on each call and attached to the window's decor view,
            // replacing the previous reference in animation.
            animation = new FloatingAnimator(activity, 30, bitmaps, 700, (ViewGroup) activity.getWindow().getDecorView(), scale)
                    .setSpeedAndAngleRange(1f, 1.2f, 220, 290)
                    .setRotationSpeed(30)
                    .setAcceleration(0.0012f, 90)
                    .setFadeOut(120);
            animation.oneShot(from, 6,new DecelerateInterpolator(0.6F));
        } catch (Exception e) {
            // Failures are only printed, so a failed call shows no animation rather than crashing
            // the caller.
            e.printStackTrace();
        }
    }
}
