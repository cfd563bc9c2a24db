/*
 * Holds one placed text element: its content, transform, measured bounds, style, size
 * configuration, optional shadow effect and bubble, and animations. fromJson and toJson map it to
 * JSON, storing the shadow under 'textArt' and the bubble under 'textBubble' and writing the
 * optional parts only when they are set; toJson expects this package's Impl classes behind each
 * interface. copyOf gives a copy with its own bounds, matrix, style and config but a shared
 * shadow, bubble and animations, while clone shares every reference. isSameAs compares only a
 * subset of the fields.
 */
package app.text.model;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import animation.AnimSet;
import animation.ShaderAnimInfo;
import app.layer.EffectLayer;
import timeline.JsonUtils;
import timeline.TextItem;

public class TextModelImpl implements TextModel, Cloneable {
    public TextItem renderConfig;
    public EffectLayer paintStyle;
    public ArrayList<ShaderAnimInfo> shaderAnims;
    public AnimSet canvasAnimInfo;
    public float rotation = 0f;
    public float scale = 1.0f;
    public float translateX = 0f;
    public float translateY = 0f;
    /**
     * The 400 defaults apply only to new instances; fromJson reads 0 when the keys are missing,
     * and copyOf does not carry these values over.
     */
    public int viewWidth = 400;
    public int viewHeight = 400;
    public String text = "";
    public List<String> texts = new ArrayList<>();
    public float textSize = 16;
    /**
     * Three separately owned Rects; copyOf copies their values into the clone's own Rects instead
     * of sharing them.
     */
    public Rect textBounds = new Rect();
    public Rect scaleBounds = new Rect();
    public Rect realBounds = new Rect();
    public TextStyle textStyle = TextStyleBuilder.create().build();
    public int textAnimation;
    public Shadow shadow;
    public Bubble bubble;
    public Matrix matrix = new Matrix();
    public boolean editable = false;
    public TextConfig textConfig = TextConfigBuilder.create().build();

    /**
     * Not copied: viewWidth and viewHeight (back to 400), editable (false), and renderConfig and
     * paintStyle (null). The texts list is new but holds the same strings. Style and config are
     * rebuilt through their builders, so the copy gets TextStyleImpl and TextConfigImpl even when
     * the source used other implementations.
     */
    public static TextModelImpl copyOf(TextModelImpl source) {
        final TextModelImpl clone = new TextModelImpl();
        clone.rotation = source.rotation;
        clone.scale = source.scale;
        clone.translateX = source.translateX;
        clone.translateY = source.translateY;
        clone.text = source.text;
        if (source.texts != null) {
            clone.texts = new ArrayList<>(source.texts);
        }
        clone.textSize = source.textSize;
        if (source.scaleBounds != null) {
            clone.scaleBounds.set(source.scaleBounds);
        }
        if (source.realBounds != null) {
            clone.realBounds.set(source.realBounds);
        }
        if (source.textBounds != null) {
            clone.textBounds.set(source.textBounds);
        }
        if (source.textStyle != null) {
            clone.textStyle = TextStyleBuilder.create().copyOf(source.textStyle);
        }
        if (source.textConfig != null) {
            clone.textConfig = TextConfigBuilder.create().copyOf(source.textConfig);
        }
        clone.textAnimation = source.textAnimation;
        // Shadow, bubble and both animation values stay shared, so changing them through either
        // model affects both.
        clone.shadow = source.shadow;
        clone.bubble = source.bubble;
        clone.matrix = new Matrix(source.matrix);
        clone.canvasAnimInfo = source.canvasAnimInfo;
        clone.shaderAnims = source.shaderAnims;

        return clone;
    }

    public static TextModel fromJson(JSONObject json) {
        TextModelImpl model = new TextModelImpl();
        // optString gives an empty string when 'text' is missing; texts are appended to the
        // initially empty list.
        model.text = json.optString("text");
        JSONArray jsonArray = json.optJSONArray("texts");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                model.texts.add(jsonArray.optString(i));
            }
        }
        model.translateX = (float) json.optDouble("translateX", 0);
        model.translateY = (float) json.optDouble("translateY", 0);
        model.rotation = (float) json.optDouble("rotation", 0);
        model.scale = (float) json.optDouble("scale", 1.0);
        model.textSize = (float) json.optDouble("textSize", 16);
        // optInt without a fallback gives 0 for missing keys, which overrides the 400 defaults.
        model.viewWidth = json.optInt("viewWidth");
        model.viewHeight = json.optInt("viewHeight");
        model.textBounds = JsonUtils.parseRect(json.optJSONObject("textBounds"));
        model.scaleBounds = JsonUtils.parseRect(json.optJSONObject("scaleBounds"));
        model.realBounds = JsonUtils.parseRect(json.optJSONObject("realBounds"));
        model.matrix = JsonUtils.parseMatrix(json.optJSONObject("matrix"));
        model.textAnimation = json.optInt("textAnimation", 0);
        model.textStyle = TextStyleImpl.fromJson(json.optJSONObject("textStyle"));
        // A 'textConfig' object must be present, since TextConfigImpl.fromJson reads from it
        // without a null check.
        model.textConfig = TextConfigImpl.fromJson(json.optJSONObject("textConfig"));
        // Optional parts are set only when their key exists; otherwise shadow, bubble,
        // canvasAnimInfo and shaderAnims stay null, and toJson omits them again.
        if (json.has("textArt")) {
            model.shadow = ShadowImpl.fromJson(json.optJSONObject("textArt"));
        }
        if (json.has("textBubble")) {
            model.bubble = BubbleImpl.fromJson(json.optJSONObject("textBubble"));
        }
        if (json.has("canvasAnimInfo")) {
            model.canvasAnimInfo = AnimSet.fromJson(json.optJSONObject("canvasAnimInfo"));

        }
        if (json.has("shaderAnimIds")) {
            JSONArray shaderAnimIds = json.optJSONArray("shaderAnimIds");
            if (shaderAnimIds != null) {
                // Presized to the array length; any element that is not an object is passed to
                // ShaderAnimInfo.fromJson as null.
                model.shaderAnims = new ArrayList<>(shaderAnimIds.length());
                for (int i = 0, len = shaderAnimIds.length(); i < len; ++i) {
                    model.shaderAnims.add(ShaderAnimInfo.fromJson(shaderAnimIds.optJSONObject(i)));
                }
            }
        }
        return model;
    }
    @Override
    public void setShaderAnims(ArrayList<ShaderAnimInfo> shaderAnims) {
        this.shaderAnims = shaderAnims;
    }
    @Override
    public void setCanvasAnimInfo(AnimSet canvasAnimInfo) {
        this.canvasAnimInfo = canvasAnimInfo;
    }

    @Override
    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }
    public void setTextAnimation(int textAnimation) {
        this.textAnimation = textAnimation;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setTextConfig(TextConfig textConfig) {
        this.textConfig = textConfig;
    }

    @Override
    public TextModelImpl clone() {
        TextModelImpl newObj = null;
        try {
            newObj = (TextModelImpl) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newObj;
    }

    public boolean isSameAs(TextModelImpl other) {
        if (other == null) {
            return false;
        }
        // Ignores texts, bounds, matrix, view size, textConfig and the animations. Floats are
        // compared with ==, so NaN never matches and 0.0 matches -0.0. textStyle must be non-null
        // here, while text, shadow and bubble may be null on either side.
        return rotation == other.rotation && scale == other.scale && translateX == other.translateX && translateY == other.translateY
                && TextUtils.equals(text, other.text) && textSize == other.textSize && textAnimation == other.textAnimation
                && textStyle.equals(other.textStyle)
                && Objects.equals(shadow, other.shadow)
                && Objects.equals(bubble, other.bubble);

    }

    public TextStyle getTextStyle() {
        return textStyle;
    }
    public void setShadow(Shadow shadow) {
        this.shadow = shadow;
    }
    public void setBubble(Bubble bubble) {
        this.bubble = bubble;
    }

    /**
     * textStyle and textConfig are cast to their Impl classes, so other implementations throw
     * ClassCastException and null values throw NullPointerException; neither is a JSONException,
     * so both propagate out of this method.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", text);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < texts.size(); i++) {
                jsonArray.put(texts.get(i));
            }
            jsonObject.put("texts", jsonArray);
            jsonObject.put("translateX", translateX);
            jsonObject.put("translateY", translateY);
            jsonObject.put("rotation", rotation);
            jsonObject.put("scale", scale);
            jsonObject.put("textSize", textSize);
            jsonObject.put("viewWidth", viewWidth);
            jsonObject.put("viewHeight", viewHeight);
            jsonObject.put("textBounds", JsonUtils.rectToJson(textBounds));
            jsonObject.put("realBounds", JsonUtils.rectToJson(realBounds));
            jsonObject.put("scaleBounds", JsonUtils.rectToJson(scaleBounds));
            jsonObject.put("matrix", JsonUtils.matrixToJson(matrix));
            jsonObject.put("textAnimation", textAnimation);
            jsonObject.put("textStyle", ((TextStyleImpl) textStyle).toJson());
            jsonObject.put("textConfig", ((TextConfigImpl) textConfig).toJson());
            // These are the keys fromJson tests with has(), so an unset part round-trips as
            // absent.
            if (shadow != null) {
                jsonObject.put("textArt", ((ShadowImpl) shadow).toJson());
            }
            if (bubble != null) {
                jsonObject.put("textBubble", ((BubbleImpl) bubble).toJson());
            }
            if (canvasAnimInfo != null) {
                jsonObject.put("canvasAnimInfo", canvasAnimInfo.toJson());
            }
            if (shaderAnims != null) {
                JSONArray array = new JSONArray();
                for (ShaderAnimInfo sai : shaderAnims) {
                    array.put(sai.toJson());
                }
                jsonObject.put("shaderAnimIds", array);
            }
        } catch (JSONException e) {
            // On a JSONException, such as one raised for a NaN float, the object is returned with
            // only the keys written before the failure.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
