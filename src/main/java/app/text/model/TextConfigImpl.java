/*
 * Stores text size settings in mutable fields and maps them to and from a JSON object with three
 * keys.
 */
package app.text.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TextConfigImpl implements TextConfig {
    public float baseTextSize = 16;
    public float maxScaleSize = 5.0f;
    public float minScaleSize = 0.0f;
    public static TextConfig fromJson(JSONObject json) {
        TextConfigImpl model = new TextConfigImpl();
        // optDouble without a fallback yields NaN for a missing or non-numeric key, so absent
        // values become NaN, not the field defaults. json must not be null.
        model.baseTextSize = (float) json.optDouble("baseTextSize");
        model.maxScaleSize = (float) json.optDouble("maxScaleSize");
        model.minScaleSize = (float) json.optDouble("minScaleSize");
        return model;
    }


    @Override
    public float getMinScaleSize() {
        return minScaleSize;
    }
    @Override
    public float getBaseTextSize() {
        return baseTextSize;
    }

    @Override
    public float getMaxScaleSize() {
        return maxScaleSize;
    }

    public void setBaseTextSize(float baseTextSize) {
        this.baseTextSize = baseTextSize;
    }
    public void setMaxScaleSize(float maxScaleSize) {
        this.maxScaleSize = maxScaleSize;
    }
    public void setMinScaleSize(float minScaleSize) {
        this.minScaleSize = minScaleSize;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject rejects NaN and infinite numbers with JSONException. The catch then
            // returns an object holding only the keys written before the failing one; for example,
            // it is empty if baseTextSize is NaN.
            jsonObject.put("baseTextSize", baseTextSize);
            jsonObject.put("maxScaleSize", maxScaleSize);
            jsonObject.put("minScaleSize", minScaleSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
