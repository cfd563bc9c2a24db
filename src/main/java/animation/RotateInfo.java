/*
 * A rotation segment: a start and end angle plus an integer rotation type, parsed and written
 * through the shared timing helpers of AnimInfo.
 */
package animation;

import org.json.JSONException;
import org.json.JSONObject;

public class RotateInfo extends AnimInfo {

    /**
     * Read with optInt, so an absent key gives 0.
     */
    public int rotateType;
    public float fromAngle;        // 其实角度
    public float toAngle;          // 结束角度

    public RotateInfo(int startTime, int duration) {
        super(startTime, duration);
    }

    public RotateInfo() {
        super(0, 0);
    }

    public static RotateInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        RotateInfo rotateInfo = new RotateInfo();
        // start time and duration in super class
        AnimInfo.parseInto(rotateInfo, jsonObject);
        // Absent or non-numeric angles become 0, so an object with only toAngle 90 rotates from 0
        // to 90.
        rotateInfo.fromAngle = (float) jsonObject.optDouble("fromAngle", 0);
        rotateInfo.toAngle = (float) jsonObject.optDouble("toAngle", 0);
        rotateInfo.rotateType = jsonObject.optInt("rotateType");
        return rotateInfo;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();

            super.writeJson(json);

            json.put("fromAngle", fromAngle);
            json.put("toAngle", toAngle);
            json.put("rotateType", rotateType);

            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


}
