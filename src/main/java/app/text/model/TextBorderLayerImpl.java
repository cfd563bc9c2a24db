/*
 * Holds one text border layer as public fields and converts it to and from a JSON object whose
 * keys match the field names. Every key is optional. A missing layerIndex reads as 1, which puts
 * the layer in ShadowImpl's positive group, and every other missing value reads as 0. equals and
 * hashCode cover all ten fields, so two layers parsed from the same JSON compare equal.
 */
package app.text.model;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TextBorderLayerImpl implements TextBorderLayer {
    public  int textColor;
    public int textBorderColor;
    public  float borderWidth;
    //图层默认 1
    public  int layerIndex = 1;
    public  float dx;
    public  float dy;
    public  int borderCapType;
    public  int borderJoinType;
    public int capType;
    public int joinType;

    public static TextBorderLayer fromJson(JSONObject json) {
        TextBorderLayerImpl model = new TextBorderLayerImpl();
        // json must not be null, since it is read directly.
        model.dx = (float) json.optDouble("dx", 0);
        model.dy = (float) json.optDouble("dy", 0);
        model.textColor = json.optInt("textColor", 0);
        model.textBorderColor = json.optInt("textBorderColor", 0);
        model.borderWidth = (float) json.optDouble("borderWidth", 0);
        // This fallback matches the field initializer, so a missing key and a fresh instance
        // agree.
        model.layerIndex = json.optInt("layerIndex", 1);
        model.borderCapType = json.optInt("borderCapType", 0);
        model.borderJoinType = json.optInt("borderJoinType", 0);
        model.capType = json.optInt("capType", 0);
        model.joinType = json.optInt("joinType", 0);
        return model;
    }
    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public int getTextBorderColor() {
        return textBorderColor;
    }

    @Override
    public float getDx() {
        return dx;
    }

    @Override
    public float getDy() {
        return dy;
    }

    @Override
    public int getBorderJoinType() {
        return borderJoinType;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TextBorderLayerImpl that = (TextBorderLayerImpl) o;

        // Floats use Float.compare, so NaN equals NaN and 0.0 differs from -0.0, consistent with
        // the boxed values that Objects.hash uses.
        if (Float.compare(that.dx, dx) != 0) return false;
        if (Float.compare(that.dy, dy) != 0) return false;
        if (textColor != that.textColor) return false;
        if (textBorderColor != that.textBorderColor) return false;
        if (Float.compare(that.borderWidth, borderWidth) != 0) return false;
        if (layerIndex != that.layerIndex) return false;
        if (borderCapType != that.borderCapType) return false;
        if (borderJoinType != that.borderJoinType) return false;
        if (capType != that.capType) return false;
        return joinType == that.joinType;
    }

    @Override
    public int getJoinType() {
        return joinType;
    }

    @Override
    public int getBorderCapType() {
        return borderCapType;
    }

    @Override
    public int getCapType() {
        return capType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(dx, dy, textColor, textBorderColor, borderWidth, layerIndex, borderCapType, borderJoinType, capType, joinType);
    }

    @Override
    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public int getLayerIndex() {
        return layerIndex;
    }
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Writes every field under the key fromJson reads, so parsing the output gives an
            // equal layer; floats are widened to double on the way.
            jsonObject.put("dx", dx);
            jsonObject.put("dy", dy);
            jsonObject.put("textColor", textColor);
            jsonObject.put("textBorderColor", textBorderColor);
            jsonObject.put("borderWidth", borderWidth);
            jsonObject.put("layerIndex", layerIndex);
            jsonObject.put("borderCapType", borderCapType);
            jsonObject.put("borderJoinType", borderJoinType);
            jsonObject.put("capType", capType);
            jsonObject.put("joinType", joinType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
