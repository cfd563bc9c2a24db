/*
 * Describes a text bubble backdrop: a type code, four margins and a reference size, read from and
 * written to JSON under the same seven keys. Type 0 means no bubble, type 2 a nine-patch image,
 * and any other value an image stretched as a whole. For nine-patch bubbles the margins mark the
 * content area, and the offset and scale getters turn them into fractions of the full size; for
 * other types those getters return 0 and 1. renderBitmap draws the caller-set sourceBitmap at a
 * requested size and keeps the result in renderedBitmap until the next call.
 */
package app.text.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import resource.ResourceManager;

public class BubbleImpl implements Bubble {
    public  int type;
    public  float leftMargin;
    public  float topMargin;
    public  float rightMargin;
    public  float bottomMargin;
    public  float width;
    public  float height;

    /**
     * Image set by the caller; fromJson never fills it and toJson never writes it, so a JSON round
     * trip drops it.
     */
    public Bitmap sourceBitmap;
    /**
     * Last output of renderBitmap, owned here: the next call recycles it, so callers must not keep
     * drawing an earlier result.
     */
    public Bitmap renderedBitmap;

    public static Bubble fromJson(JSONObject json) {
        BubbleImpl model = new BubbleImpl();
        ResourceManager.getInstance().getPathConfig();
        model.type = json.optInt("type", 0);
        model.leftMargin = (float) json.optDouble("leftMargin", 0);
        model.topMargin = (float) json.optDouble("topMargin", 0);
        model.rightMargin = (float) json.optDouble("rightMargin", 0);
        model.bottomMargin = (float) json.optDouble("bottomMargin", 0);
        model.width = (float) json.optDouble("width", 0);
        model.height = (float) json.optDouble("height", 0);


        return model;
    }
    @Override
    public float getHorizontalOffset() {
        if (isNinePatch()) {
            // Simplifies to (leftMargin - rightMargin) / (2 * width), the shift of the content
            // centre from the bubble centre as a fraction of width. Example: width 100, left 20,
            // right 10 gives (35 + 20 - 50) / 100 = 0.05. A width of 0 gives NaN or infinity
            // rather than an exception, since this is float division.
            return ((width - leftMargin - rightMargin) / 2f + leftMargin - width * 0.5f) / width;
        } else {
            return 0;
        }
    }

    @Override
    public float getTopMargin() {
        return topMargin;
    }

    @Override
    public float getVerticalOffset() {
        if (isNinePatch()) {
            // Same formula on the vertical axis, equal to (topMargin - bottomMargin) / (2 *
            // height); equal margins give 0.
            return ((height - topMargin - bottomMargin) / 2f + topMargin - height * 0.5f) / height;
        } else {
            return 0;
        }
    }

    @Override
    public float getLeftMargin() {
        return leftMargin;
    }
    @Override
    public float getRightMargin() {
        return rightMargin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BubbleImpl that = (BubbleImpl) o;

        if (type != that.type) return false;
        // Bitmaps are compared by reference, so images from separate decodes make bubbles unequal
        // even if the pixels match; renderedBitmap is ignored.
        if (sourceBitmap!= that.sourceBitmap) return false;
        if (Float.compare(that.leftMargin, leftMargin) != 0) return false;
        if (Float.compare(that.topMargin, topMargin) != 0) return false;
        if (Float.compare(that.rightMargin, rightMargin) != 0) return false;
        if (Float.compare(that.bottomMargin, bottomMargin) != 0) return false;
        if (Float.compare(that.width, width) != 0) return false;
        return Float.compare(that.height, height) == 0;
    }

    @Override
    public float getBottomMargin() {
        return bottomMargin;
    }

    @Override
    public float getVerticalScale() {
        if (isNinePatch()) {
            // Share of the height left for content; for example, height 80 with margins 10 and 10
            // gives 60 / 80 = 0.75.
            return (height - topMargin - bottomMargin) / height;
        } else {
            return 1;
        }
    }

    @Override
    public float getHorizontalScale() {
        if (isNinePatch()) {
            return (width - leftMargin - rightMargin) / width;
        } else {
            return 1;
        }
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps the two consistent.
        return Objects.hash(type, leftMargin, topMargin, rightMargin, bottomMargin, width, height, sourceBitmap);
    }

    @Override
    public boolean isEnabled() {
        return type != 0;
    }

    @Override
    public boolean isNinePatch() {
        return type ==2;
    }

    /**
     * Synchronized so two threads cannot recycle and replace renderedBitmap at once. Returns null
     * without touching the previous result when there is no sourceBitmap. bounds must have a
     * positive width and height, because Bitmap creation throws IllegalArgumentException
     * otherwise.
     */
    public synchronized Bitmap renderBitmap(Rect bounds) {
        if (sourceBitmap == null) {
            return null;
        }
        // The old result is recycled before a new one is made, which frees its pixels; any caller
        // still drawing it will fail.
        if (null != renderedBitmap) {
            if (!renderedBitmap.isRecycled()) {
                renderedBitmap.recycle();
            }
        }
        if (!isNinePatch()) {
            // Non-nine-patch images are stretched to the bounds without filtering, so corners and
            // edges scale along with the rest.
            renderedBitmap = Bitmap.createScaledBitmap(sourceBitmap, bounds.width(), bounds.height(), false);
        } else {
            // The chunk stored in the decoded bitmap tells NinePatch which regions stretch, so
            // fixed regions keep their pixel size while the stretchable parts fill the bounds.
            NinePatch ninePatch = new NinePatch(sourceBitmap, sourceBitmap.getNinePatchChunk());
            // ARGB_8888 keeps the transparency around the nine-patch shape.
            renderedBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(renderedBitmap);
            ninePatch.draw(canvas, new Rect(0, 0, bounds.width(), bounds.height()));
        }
        return renderedBitmap;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        if (sourceBitmap != null) {
            ResourceManager.getInstance().getPathConfig();
        }
        try {
            // Floats are widened to double here, so 0.1f is written as 0.10000000149011612. NaN or
            // infinite values make put throw, and the catch then returns only the keys written so
            // far.
            jsonObject.put("type", type);
            jsonObject.put("leftMargin", leftMargin);
            jsonObject.put("topMargin", topMargin);
            jsonObject.put("rightMargin", rightMargin);
            jsonObject.put("bottomMargin", bottomMargin);
            jsonObject.put("width", width);
            jsonObject.put("height", height);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
