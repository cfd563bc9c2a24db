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

    public Point getPreviewSize() {
        return previewSize;
    }

    public void setPreviewSize(Point previewSize) {
        this.previewSize = previewSize;
    }
}
