/*
 * Converts timeline items and Android Matrix and Rect values to and from org.json objects.
 * writeJson defers to the item's own toJson. parseItem reads the "type" key that TimelineItem and
 * TransitionItem write and passes the object to the matching class's fromJson. Matrix and Rect
 * values use flat keys (p0–p8 and left/top/right/bottom), and missing keys fall back to org.json
 * defaults instead of failing.
 */
package timeline;

import android.graphics.Matrix;
import android.graphics.Rect;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Only items that implement JsonSerializable can be written; any other Item throws
     * UnsupportedOperationException before anything is written.
     */
    public static void writeJson(Item item, JSONObject json){
        if (item instanceof JsonSerializable) {
            ((JsonSerializable) item).toJson(json);
        }else{
            throw new UnsupportedOperationException("need support toJson");
        }
    }

    // "type" matches the getType() value of each item class
    public static Item parseItem(JSONObject json){
        // A missing type key reads as 0, which reaches the default branch and throws, like any
        // value outside 1–7.
        int type = json.optInt("type");
        switch (type){
            case 1:return MediaItem.fromJson(json);
            case 2:return VideoItem.fromJson(json);
            case 3:return StickerItem.fromJson(json);
            case 4:return TextItem.fromJson(json);
            case 5:return TransitionItem.fromJson(json);
            case 6:return EffectItem.fromJson(json);
            case 7:return SoundItem.fromJson(json);
            default:throw new UnsupportedOperationException("need support fromJson");
        }
    }



    public static Matrix parseMatrix(JSONObject json) {
        Matrix matrix = new Matrix();
        // Android's Matrix takes its nine values in row-major order, so p2 and p5 hold the x and y
        // translation; a missing key becomes NaN.
        float[] values = new float[9];
        values[0] =(float) json.optDouble("p0");
        values[1] = (float) json.optDouble("p1");
        values[2] = (float) json.optDouble("p2");
        values[3] = (float) json.optDouble("p3");
        values[4] = (float) json.optDouble("p4");
        values[5] = (float) json.optDouble("p5");
        values[6] = (float) json.optDouble("p6");
        values[7] = (float) json.optDouble("p7");
        values[8] = (float) json.optDouble("p8");
        matrix.setValues(values);
        return matrix;
    }

    public static JSONObject matrixToJson(Matrix matrix) {
        JSONObject json = new JSONObject();
        float[] values = new float[9];
        matrix.getValues(values);
        try {
            json.put("p0",values[0]);
            json.put("p1",values[1]);
            json.put("p2",values[2]);
            json.put("p3",values[3]);
            json.put("p4",values[4]);
            json.put("p5",values[5]);
            json.put("p6",values[6]);
            json.put("p7",values[7]);
            json.put("p8",values[8]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static Rect parseRect(JSONObject json) {
        Rect rect = new Rect();
        rect.set(json.optInt("left"),json.optInt("top"),json.optInt("right"),json.optInt("bottom"));
        return rect;
    }

    public static JSONObject rectToJson(Rect rect) {
        JSONObject json = new JSONObject();
        try {
            json.put("left",rect.left);
            json.put("top",rect.top);
            json.put("right",rect.right);
            json.put("bottom",rect.bottom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
