package sdk.beauty.effect.setting;

import android.graphics.Point;

import java.util.HashMap;
import java.util.Map;

/**
 * The anchor's beauty filter values by kind, and the camera preview size they apply to.
 */
public class BeautySetting {

    private final Map<Integer, Float> values = new HashMap<>();
    private Point previewSize = new Point(720, 1280);

    public float getBeautyValue(int type) {
        Float value = values.get(type);
        return value == null ? 0f : value;
    }

    public void setBeautyValue(int type, float value) {
        values.put(type, value);
    }

    private float filterStrength = 0.65f;
    private String filterPath = "";
    private String stickerPath = "";

    /** Whether any beauty value differs from its default (none set). */
    public boolean hasChanges() {
        for (Float value : values.values()) {
            if (value != null && value != 0f) return true;
        }
        return false;
    }

    /** Back to the default beauty values; filter and sticker stay. */
    public void resetBeauty() {
        values.clear();
    }

    public float getFilterStrength() {
        return filterStrength;
    }

    public void setFilterStrength(float filterStrength) {
        this.filterStrength = filterStrength;
    }

    public String getFilterPath() {
        return filterPath;
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath == null ? "" : filterPath;
    }

    public String getStickerPath() {
        return stickerPath;
    }

    public void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath == null ? "" : stickerPath;
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    public void setPreviewSize(Point previewSize) {
        this.previewSize = previewSize;
    }
}
