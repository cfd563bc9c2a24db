/*
 * A translation segment holding start and end offsets on both axes, parsed and written through the
 * shared AnimInfo helpers. getTranslationDirection derives a code from the offsets instead of
 * reading the direction field.
 */
package animation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平移动画
 */
public class TranslationInfo extends AnimInfo {

    public float fromTranslationX;
    public float toTranslationX;
    public float fromTranslationY;
    public float toTranslationY;

    /**
     * toJson writes this field but fromJson never reads it, so after parsing it stays 0.
     */
    public int direction;

    public TranslationInfo(int startTime, int duration) {
        super(startTime, duration);
    }

    public TranslationInfo() {
        super(0, 0);
    }

    public static TranslationInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        TranslationInfo translationInfo = new TranslationInfo();

        // start time and duration in super class
        AnimInfo.parseInto(translationInfo, jsonObject);
        // Each offset defaults to 0 when absent, so a segment with only toTranslationX 100 moves
        // from 0 to 100 on x and not at all on y.
        translationInfo.fromTranslationX = (float) jsonObject.optDouble("fromTranslationX", 0);
        translationInfo.toTranslationX = (float) jsonObject.optDouble("toTranslationX", 0);
        translationInfo.fromTranslationY = (float) jsonObject.optDouble("fromTranslationY", 0);
        translationInfo.toTranslationY = (float) jsonObject.optDouble("toTranslationY", 0);
        return translationInfo;
    }

    /**
     * Returns 3 whenever either axis changes, for example x from 0 to 50 with y fixed. When both
     * axes are unchanged, or a difference is NaN, it throws IllegalStateException, so it may only
     * be called on segments that move.
     */
    public int getTranslationDirection() {
        // The first clause is covered by the second, so the test reduces to either absolute
        // difference being above 0.
        if ((Math.abs(toTranslationX - fromTranslationX) > 0 && Math.abs(toTranslationY - fromTranslationY) > 0) ||
                (Math.abs(toTranslationX - fromTranslationX) > 0 || Math.abs(toTranslationY - fromTranslationY) > 0)) {
            return 3;
        }

        throw new IllegalStateException("translation anim all of value is null");
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();

            super.writeJson(json);

            json.put("fromTranslationX", fromTranslationX);
            json.put("toTranslationX", toTranslationX);
            json.put("fromTranslationY", fromTranslationY);
            json.put("toTranslationY", toTranslationY);
            json.put("direction", direction);

            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
