/*
 * Supplies custom emoji images by cutting 128x128 tiles out of a drawable sprite sheet.
 * getDrawable first looks in a shared LRU cache keyed by sheet index and row. On a miss it calls
 * loadSheet, crops the tile and caches it. The sheet is held through a SoftReference in a static
 * slot array, so it can be reclaimed under memory pressure and decoded again later. sheetLock
 * guards loading and destroy, and because every cache is static, all instances share them.
 */
package cn.galbelor.zuiyouLite.widget.publisher.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.Emoji;

import java.lang.ref.SoftReference;

import common.ImageBadgeInfo;
import sg.selsavik.R;

public class CocoEmoji extends Emoji {

    public static final Object sheetLock = new Object();
    /**
     * One slot per sheet index, so sheetIndex must be below the array length of 1; any other index
     * throws ArrayIndexOutOfBoundsException in loadSheet.
     */
    public static final SoftReference[] sheetCache = new SoftReference[1];
    /**
     * LruCache counts each entry as 1 unless sizeOf is overridden, which it is not here, so at
     * most 12 cropped tiles are kept and evicted tiles are cropped again on demand.
     */
    public static final LruCache<ImageBadgeInfo, Bitmap> bitmapCache = new LruCache<>(12);

    private final int sheetIndex;
    private final int row;

    static {
        // Filling the slot with an empty reference lets loadSheet call get() without checking the
        // slot for null.
        sheetCache[0] = new SoftReference<>(null);
    }

    public CocoEmoji(int codePoint, @NonNull String[] shortcodes, int sheetIndex, int row, boolean needFEOverride) {
        super(codePoint, shortcodes, -1, needFEOverride);
        this.sheetIndex = sheetIndex;
        this.row = row;
    }

    public CocoEmoji(int codePoint, @NonNull String[] shortcodes, int sheetIndex, int row, boolean needFEOverride, Emoji... emojis) {
        super(codePoint, shortcodes, -1, needFEOverride, emojis);
        this.sheetIndex = sheetIndex;
        this.row = row;
    }

    public CocoEmoji(@NonNull int[] codePoints, @NonNull String[] shortcodes, int sheetIndex, int row, boolean needFEOverride) {
        super(codePoints, shortcodes, -1, needFEOverride);
        this.sheetIndex = sheetIndex;
        this.row = row;
    }

    public CocoEmoji(@NonNull int[] codePoints, @NonNull String[] shortcodes, int sheetIndex, int row, boolean needFEOverride, Emoji... emojis) {
        super(codePoints, shortcodes, -1, needFEOverride, emojis);
        this.sheetIndex = sheetIndex;
        this.row = row;
    }

    // Loads the sprite sheet once and keeps it softly referenced; falls back to a fixed icon if it can't be decoded.
    public final Bitmap loadSheet(Context context) {
        SoftReference sheetReference = sheetCache[sheetIndex];
        Bitmap hsheet = (Bitmap) sheetReference.get();
        if (hsheet == null) {
            synchronized (sheetLock) {
                // Read again inside the lock because another thread may have decoded the sheet
                // while this one waited; without it two full sheets could be decoded.
                hsheet = (Bitmap) sheetCache[sheetIndex].get();
                if (hsheet == null) {
                    Resources resources = context.getResources();
                    // The drawable is found by name, so sheet index 0 resolves to
                    // emoji_coco_sheet_0 in this app's package.
                    hsheet = BitmapFactory.decodeResource(resources,
                            resources.getIdentifier("emoji_coco_sheet_" + sheetIndex, "drawable", context.getPackageName()));
                    sheetReference = new SoftReference(hsheet);
                    sheetCache[sheetIndex] = sheetReference;
                }
            }
        }

        // The fallback icon is decoded again on every call and never stored in sheetCache, so the
        // next call retries the real sheet.
        return hsheet == null ? BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_comment_superlike_2) : hsheet;
    }

    @Override
    public void destroy() {
        // The tile cache is emptied and sheet 0 recycled under the lock so loadSheet cannot hand
        // out the sheet mid-recycle; clearing the reference makes the next load decode it again.
        synchronized (sheetLock) {
            bitmapCache.evictAll();
            Bitmap hsheet = (Bitmap) sheetCache[0].get();
            if (hsheet != null) {
                hsheet.recycle();
                sheetCache[0].clear();
            }
        }
    }

    @NonNull
    @Override
    public Drawable getDrawable(Context context) {
        ImageBadgeInfo key = new ImageBadgeInfo(sheetIndex, row);
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap != null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        } else {
            // Reached only on a cache miss. For row 3 the crop covers y 384 to 511, so the sheet
            // must be at least 128 * (row + 1) pixels tall, 3840 for row 29.
            Bitmap hsheet = loadSheet(context);
            // Each emoji is a 128x128 tile stacked vertically in the sheet.
            bitmap = Bitmap.createBitmap(hsheet, 0, 128 * row, 128, 128);
            bitmapCache.put(key, bitmap);
            return new BitmapDrawable(context.getResources(), bitmap);
        }
    }
}
