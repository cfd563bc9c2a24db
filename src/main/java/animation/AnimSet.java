/*
 * Groups the pieces of a combined animation: a Bézier path plus lists of alpha, scale, rotation
 * and translation segments. It converts the whole group to and from org.json. fromJson walks each
 * known key and hands every element to the matching segment class's fromJson, while toJson calls
 * each segment's toJson in turn. A list is null when its key was absent, so the has methods are
 * the check to use before reading one.
 */
package animation;

import android.graphics.PointF;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组合动画组，由一组动画片段组成
 */
public class AnimSet {

    public ArrayList<PointF> bezierPoints;  // 贝塞尔动画曲线坐标点
    public ArrayList<AlphaInfo> alphaInfos;
    public ArrayList<ScaleInfo> scaleInfos;
    public ArrayList<RotateInfo> rotateInfos;
    public ArrayList<TranslationInfo> translationInfos;

    public static AnimSet fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        AnimSet animSet = new AnimSet();

        // A key that is missing, or whose value is not an array, leaves the field null; an empty
        // array gives an empty list.
        if (jsonObject.has("bezierPoints")) {
            Gson gson = new Gson();
            JSONArray pointJsonArray = jsonObject.optJSONArray("bezierPoints");
            if (pointJsonArray != null) {
                animSet.bezierPoints = new ArrayList<>(pointJsonArray.length());
                for (int i = 0; i < pointJsonArray.length(); i++) {
                    // Each element is taken in its string form and parsed by Gson. So both an
                    // object like {"x":1,"y":2} and the quoted text that toJson writes become a
                    // PointF with x 1 and y 2.
                    animSet.bezierPoints.add(gson.fromJson(pointJsonArray.optString(i), PointF.class));
                }
            }
        }
        if (jsonObject.has("alphaInfos")) {
            JSONArray jsonArray = jsonObject.optJSONArray("alphaInfos");
            if (jsonArray != null) {
                animSet.alphaInfos = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject returns null for a non-object element, and AlphaInfo.fromJson
                    // then returns null, so the list keeps a null entry at that index rather than
                    // skipping it.
                    animSet.alphaInfos.add(AlphaInfo.fromJson(jsonArray.optJSONObject(i)));
                }
            }
        }
        if (jsonObject.has("scaleInfos")) {
            JSONArray jsonArray = jsonObject.optJSONArray("scaleInfos");
            if (jsonArray != null) {
                animSet.scaleInfos = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    animSet.scaleInfos.add(ScaleInfo.fromJson(jsonArray.optJSONObject(i)));
                }
            }
        }
        if (jsonObject.has("rotateInfos")) {
            JSONArray jsonArray = jsonObject.optJSONArray("rotateInfos");
            if (jsonArray != null) {
                animSet.rotateInfos = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    animSet.rotateInfos.add(RotateInfo.fromJson(jsonArray.optJSONObject(i)));
                }
            }
        }
        if (jsonObject.has("translationInfos")) {
            JSONArray jsonArray = jsonObject.optJSONArray("translationInfos");
            if (jsonArray != null) {
                animSet.translationInfos = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    animSet.translationInfos.add(TranslationInfo.fromJson(jsonArray.optJSONObject(i)));
                }
            }
        }
        return animSet;
    }

    /**
     * True only for a non-null, non-empty list; the list may still hold null entries from parsing.
     */
    public boolean hasAlphaInfos() {
        return alphaInfos != null && alphaInfos.size() > 0;
    }

    public boolean hasBezierPoints() {
        return bezierPoints != null && bezierPoints.size() > 0;
    }

    public boolean hasRotateInfos() {
        return rotateInfos != null && rotateInfos.size() > 0;
    }

    public boolean hasScaleInfos() {
        return scaleInfos != null && scaleInfos.size() > 0;
    }

    public boolean hasTranslationInfos() {
        return translationInfos != null && translationInfos.size() > 0;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();

            // Null fields are left out entirely, so fromJson reads them back as null, while empty
            // lists round-trip as empty arrays.
            if (bezierPoints != null) {
                Gson gson = new Gson();
                JSONArray jsonArray = new JSONArray();
                for (PointF pointF : bezierPoints) {
                    // Each point is stored as a JSON string holding Gson's text, not as a nested
                    // object; the optString parsing above accepts this form.
                    jsonArray.put(gson.toJson(pointF));
                }
                json.put("bezierPoints", jsonArray);
            }
            if (alphaInfos != null) {
                JSONArray jsonArray = new JSONArray();
                for (AlphaInfo info : alphaInfos) {
                    // Null entries are written as null so that indices match what fromJson
                    // produced; a segment whose toJson failed also lands here as null.
                    jsonArray.put(info == null ? null : info.toJson());
                }
                json.put("alphaInfos", jsonArray);
            }
            if (scaleInfos != null) {
                JSONArray jsonArray = new JSONArray();
                for (ScaleInfo info : scaleInfos) {
                    jsonArray.put(info == null ? null : info.toJson());
                }
                json.put("scaleInfos", jsonArray);
            }
            if (rotateInfos != null) {
                JSONArray jsonArray = new JSONArray();
                for (RotateInfo info : rotateInfos) {
                    jsonArray.put(info == null ? null : info.toJson());
                }
                json.put("rotateInfos", jsonArray);
            }
            if (translationInfos != null) {
                JSONArray jsonArray = new JSONArray();
                for (TranslationInfo info : translationInfos) {
                    jsonArray.put(info == null ? null : info.toJson());
                }
                json.put("translationInfos", jsonArray);
            }

            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
