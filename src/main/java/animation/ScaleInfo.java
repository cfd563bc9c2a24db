/*
 * A scaling segment with start and end factors and an integer scale type, built on the shared
 * timing fields and JSON helpers of AnimInfo.
 */
package animation;

import org.json.JSONException;
import org.json.JSONObject;

public class ScaleInfo extends AnimInfo {

    public int scaleType;
    public float fromScale;
    public float toScale;

    public ScaleInfo(int startTime, int duration) {
        super(startTime, duration);
    }

    public ScaleInfo() {
        super(0, 0);
    }

    public static ScaleInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ScaleInfo rotateInfo = new ScaleInfo();
        // start time and duration in super class
        AnimInfo.parseInto(rotateInfo, jsonObject);
        // Missing factors default to 0 here, not 1, so an object with only toScale 2 scales from 0
        // to 2.
        rotateInfo.fromScale = (float) jsonObject.optDouble("fromScale", 0);
        rotateInfo.toScale = (float) jsonObject.optDouble("toScale", 0);
        // Read with optInt, so an absent key gives 0.
        rotateInfo.scaleType = jsonObject.optInt("scaleType");
        return rotateInfo;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();

            super.writeJson(json);

            json.put("fromScale", fromScale);
            json.put("toScale", toScale);
            json.put("scaleType", scaleType);

            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
