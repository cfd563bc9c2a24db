/*
 * Composes watermark images onto bitmaps and handles file and resource I/O for them. The two
 * overlay methods share one pattern: null inputs yield null, and a true
 * AccountActivityManager.hasWmNoTimes() returns the base bitmap untouched. Otherwise the overlay
 * is scaled relative to the base width and both are drawn onto a fresh ARGB_8888 bitmap of the
 * base's size. The remaining helpers decode a bitmap from a path or from app drawables and write
 * one out as JPEG.
 */
package app.collections;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import sg.selsavik.R;

public class BitmapUtils {
    /**
     * Values of alignRule outside 0 to 3 match no case, so the result is just a copy of bitmap1
     * with nothing drawn over it.
     */
    public static Bitmap overlayCorner(Bitmap bitmap1, Bitmap bitmap2, int alignRule) {
        if (bitmap1 == null || bitmap2 == null) {
            return null;
        }
        if (AccountActivityManager.hasWmNoTimes()) {
            return bitmap1;
        }
        int bitmap1Width = bitmap1.getWidth();
        int bitmap1Height = bitmap1.getHeight();

        int bitmap2Width = bitmap2.getWidth();
        int bitmap2Height = bitmap2.getHeight();

        Bitmap bitmap3;
        if (bitmap1Width > 0 && bitmap2Width > 0) {
            // The overlay is sized to a quarter of the base width, keeping its aspect ratio; for
            // an 800-wide base and a 100-wide overlay the factor is 2, giving a 200-wide corner
            // image.
            float scaleFactor = bitmap1Width / 4f / bitmap2Width;//缩放bitmap2
            Matrix matrix = new Matrix();
            matrix.postScale(scaleFactor, scaleFactor);//长和宽放大缩小的比例
            bitmap3 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2Width, bitmap2Height, matrix, true);
        } else {
            // With a zero width on either side no scaling is done and bitmap2 is drawn at its own
            // size.
            bitmap3 = bitmap2;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap1Width, bitmap1Height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(bitmap1, 0, 0, null);
        Paint paint = new Paint();
        switch (alignRule) {
            case 0: // top left
                canvas.drawBitmap(bitmap3, 0, 0, paint);
                break;
            case 1: // top right
                // Right and bottom offsets subtract the scaled size, so the overlay sits flush
                // against those edges.
                canvas.drawBitmap(bitmap3, bitmap1Width - bitmap3.getWidth(), 0, paint);
                break;
            case 2: // bottom left
                canvas.drawBitmap(bitmap3, 0, bitmap1Height - bitmap3.getHeight(), paint);
                break;
            case 3: // bottom right
                canvas.drawBitmap(bitmap3, bitmap1Width - bitmap3.getWidth(), bitmap1Height - bitmap3.getHeight(), paint);
                break;
        }
        canvas.save();
        canvas.restore();
        return outputBitmap;
    }

    public static Bitmap overlayWatermark(Bitmap stale, Bitmap watermark, boolean isLiving) {
        if (stale == null || watermark == null) {
            return null;
        }
        if (AccountActivityManager.hasWmNoTimes()) {
            return stale;
        }
        int staleWidth = stale.getWidth();
        int staleHeight = stale.getHeight();

        int watermarkWidth = watermark.getWidth();
        int watermarkHeight = watermark.getHeight();

        if (staleWidth > 0 && watermarkWidth > 0) {
            // In living mode the watermark takes one seventh of the base width instead of a
            // quarter; a 700-wide base and a 50-wide watermark give factor 2, or 3.5 otherwise.
            float scaleFactor = isLiving ? staleWidth / 7f / watermarkWidth : staleWidth / 4f / watermarkWidth;//缩放bitmap2
            Matrix matrix = new Matrix();
            matrix.postScale(scaleFactor, scaleFactor);//长和宽放大缩小的比例
            watermark = Bitmap.createBitmap(watermark, 0, 0, watermarkWidth, watermarkHeight, matrix, true);

            watermark.getHeight();
        }

        Bitmap dynamic = Bitmap.createBitmap(staleWidth, staleHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dynamic);
        canvas.drawBitmap(stale, 0, 0, null);
        Paint paint = new Paint();

        // The watermark is placed 10 pixels in from the top-left corner.
        canvas.drawBitmap(watermark, 10, 10, paint);
        canvas.save();
        canvas.restore();

        return dynamic;
    }

    public static Bitmap decodeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // Missing paths and directories both return null before any stream is opened.
        if (!file.isFile() || !file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            // BitmapFactory returns null for data it cannot decode, so callers must handle null
            // here as well as for missing files.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap getWaterMaskBitmap() {
        Resources res = BaseApplication.getAppContext().getResources();
        return BitmapFactory.decodeResource(res, R.drawable.pic_water_mask);
    }

    public static Bitmap getWaterMarkLightBitmap() {
        Resources res = BaseApplication.getAppContext().getResources();
        return BitmapFactory.decodeResource(res, R.drawable.pic_water_mark_light);
    }

    public static boolean saveJpeg(Bitmap bitmap, String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                //将bitmap压缩成JPEG格式的图片，质量设为100%
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();//将数据全部写入到文件中
                out.close();//关闭输出流
            }
            // True only means no exception was thrown while opening and writing the stream.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
