/*
 * Builds a layered text effect from JSON, made of scalar light, offset and blur values plus a list
 * of border layers. setLayers keeps the full list and also sorts the non-zero layers into a
 * negative group and a positive group, each ordered from highest to lowest index; the interface
 * getters expose those groups. Separately, updateShader scales a caller-supplied sourceBitmap to
 * the text size and wraps it in a repeating BitmapShader. toJson writes back the scalars and the
 * full layer list, so parsing its output rebuilds the same groups; the bitmaps and the shader are
 * not written.
 */
package app.text.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resource.ResourceManager;

public class ShadowImpl implements Shadow {
    public  int type;
    public float radius;
    public  int blurType;
    public  float dx;
    public  float dy;
    public  float dz;
    public  float ambient;
    public  float specular;
    /**
     * Every layer in input order, including those with index 0, which belong to neither group;
     * toJson serializes this list.
     */
    public List<TextBorderLayer> layers = new ArrayList<>();

    /**
     * Derived from layers by setLayers and sorted in descending order; direct edits here are not
     * reflected in layers or in toJson.
     */
    public List<TextBorderLayer> negativeLayers = new ArrayList<>();
    public List<TextBorderLayer> positiveLayers = new ArrayList<>();
    /**
     * Texture image set by the caller and not serialized; updateShader builds scaledBitmap and
     * shader from it.
     */
    public Bitmap sourceBitmap;
    public Bitmap scaledBitmap;
    public BitmapShader shader;

    public static Shadow fromJson(JSONObject json) {
        ShadowImpl model = new ShadowImpl();
        ResourceManager.getInstance().getPathConfig();
        model.type = json.optInt("type", 0);
        model.blurType = json.optInt("blurType", 0);
        model.radius = (float) json.optDouble("radius", 0);
        model.dx = (float) json.optDouble("dx", 0);
        model.dy = (float) json.optDouble("dy", 0);
        model.dz = (float) json.optDouble("dz", 0);
        model.ambient = (float) json.optDouble("ambient", 0);
        model.specular = (float) json.optDouble("specular", 0);

        // When present, 'layer' is expected to hold an array of objects; each element is parsed by
        // TextBorderLayerImpl.fromJson and then grouped through setLayers.
        if (json.has("layer")) {
            JSONArray jsonArray = json.optJSONArray("layer");
            List<TextBorderLayer> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(TextBorderLayerImpl.fromJson(jsonArray.optJSONObject(i)));
            }
            model.setLayers(list);
        }
        return model;
    }

    public BitmapShader getShader() {
        return shader;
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
    public float getSpecular() {
        return specular;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShadowImpl that = (ShadowImpl) o;

        if (type != that.type) return false;
        if (Float.compare(that.radius, radius) != 0) return false;
        if (blurType != that.blurType) return false;
        if (Float.compare(that.dx, dx) != 0) return false;
        if (Float.compare(that.dy, dy) != 0) return false;
        if (Float.compare(that.dz, dz) != 0) return false;
        if (Float.compare(that.ambient, ambient) != 0) return false;
        if (Float.compare(that.specular, specular) != 0) return false;
        // scaledBitmap and shader are left out, since they derive from sourceBitmap and the last
        // size passed to updateShader.
        if (!Objects.equals(sourceBitmap, that.sourceBitmap))
            return false;
        if (!Objects.equals(layers, that.layers))
            return false;
        if (!Objects.equals(negativeLayers, that.negativeLayers))
            return false;
        return Objects.equals(positiveLayers, that.positiveLayers);
    }

    @Override
    public List<TextBorderLayer> getNegativeLayers() {
        return negativeLayers;
    }

    @Override
    public int getBlurType() {
        return blurType;
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public List<TextBorderLayer> getPositiveLayers() {
        return positiveLayers;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, radius, blurType, dx, dy, dz, ambient, specular, sourceBitmap, layers, negativeLayers, positiveLayers);
    }

    @Override
    public boolean hasNegativeLayers() {
        return !negativeLayers.isEmpty();
    }

    @Override
    public float getAmbient() {
        return ambient;
    }

    @Override
    public float getDz() {
        return dz;
    }

    @Override
    public boolean hasPositiveLayers() {
        return !positiveLayers.isEmpty();
    }

    public boolean hasShader() {
        return shader != null;
    }
    /**
     * Without a sourceBitmap this returns early and keeps any existing shader. Both sizes must be
     * positive, because Bitmap scaling throws IllegalArgumentException otherwise.
     */
    public void updateShader(int width_text, int height_text) {
        if (sourceBitmap == null) {
            return;
        }
        // The previous scaled bitmap is recycled only when a shader was built from it. The shader
        // is cleared first, so hasShader reports false until the new one is set.
        if (null != shader) {
            shader = null;
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
        }

        // Filtering is on, so the texture is smoothed when scaled to the text size; REPEAT tiles
        // it when it is drawn beyond that size.
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, width_text, height_text, true);
        shader = new BitmapShader(scaledBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

    }

    /**
     * Keeps the given list itself, not a copy, and adds to the two groups without clearing them,
     * so a second call leaves the earlier entries there as well. Null elements are skipped for
     * grouping but remain in layers.
     */
    public void setLayers(List<TextBorderLayer> layers) {
        this.layers = layers;
        // 按 layerIndex 的正负分组，0 不进入任何一组
        for (TextBorderLayer ele : layers) {
            if (ele == null) {
                continue;
            }
            if (ele.getLayerIndex() > 0) {
                positiveLayers.add(ele);
            } else if (ele.getLayerIndex() < 0) {
                negativeLayers.add(ele);
            }
        }
        // 按 layerIndex 降序排列
        Comparator<TextBorderLayer> comparator = new Comparator<TextBorderLayer>() {
            @Override
            public int compare(TextBorderLayer c1, TextBorderLayer c2) {
                int result = 0;
                if (c1.getLayerIndex() > c2.getLayerIndex()) {
                    result = -1;
                } else if (c1.getLayerIndex() < c2.getLayerIndex()) {
                    result =  1;
                }
                return result;
            }
        };
        // Example of the resulting order: indices 1, 3, 2 become 3, 2, 1, and indices -3, -1, -2
        // become -1, -2, -3. Collections.sort is stable, so layers with equal indices keep their
        // input order.
        if (!negativeLayers.isEmpty()) {
            Collections.sort(negativeLayers, comparator);
        }
        if (!positiveLayers.isEmpty()) {
            Collections.sort(positiveLayers, comparator);
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        if (sourceBitmap != null) {
            ResourceManager.getInstance().getPathConfig();
        }
        try {
            jsonObject.put("type", type);
            jsonObject.put("blurType", blurType);
            jsonObject.put("radius", radius);
            jsonObject.put("dx", dx);
            jsonObject.put("dy", dy);
            jsonObject.put("dz", dz);
            jsonObject.put("ambient", ambient);
            jsonObject.put("specular", specular);
            // 'layer' is written only for a non-empty list, which matches fromJson leaving the
            // groups empty when the key is absent. Each element is cast to TextBorderLayerImpl, so
            // any other implementation throws ClassCastException here.
            if (!layers.isEmpty()) {
                JSONArray layersArray = new JSONArray();
                for (TextBorderLayer ele : layers) {
                    layersArray.put(((TextBorderLayerImpl)ele).toJson());
                }
                jsonObject.put("layer", layersArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
