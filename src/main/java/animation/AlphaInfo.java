/*
 * Holds an opacity animation segment on top of the shared timing fields, and converts it to and
 * from org.json objects. fromJson fills the timing through AnimInfo.parseInto before it reads the
 * two alpha values. toJson writes the timing through writeJson before it adds them.
 */
package animation;

import org.json.JSONException;
import org.json.JSONObject;

public class AlphaInfo extends AnimInfo {

    public float fromAlpha;
    public float toAlpha;

    public AlphaInfo(int startTime, int duration) {
        super(startTime, duration);
    }

    public AlphaInfo() {
        super(0, 0);
    }

    public static AlphaInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        AlphaInfo rotateInfo = new AlphaInfo();
        // start time and duration in super class
        AnimInfo.parseInto(rotateInfo, jsonObject);
        // optDouble gives 0 when the key is absent or not numeric, so a missing value parses as 0;
        // the double is then narrowed to float.
        rotateInfo.fromAlpha = (float) jsonObject.optDouble("fromAlpha", 0);
        rotateInfo.toAlpha = (float) jsonObject.optDouble("toAlpha", 0);
        return rotateInfo;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();

            super.writeJson(json);

            json.put("fromAlpha", fromAlpha);
            json.put("toAlpha", toAlpha);

            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
