/*
 * Pairs the shared timing fields with two integers that select a shader animation and its method.
 * It converts them to and from org.json in the same way as the other segments.
 */
package animation;

import org.json.JSONException;
import org.json.JSONObject;

public class ShaderAnimInfo extends AnimInfo {

    public int shaderAnimId;
    public int shaderAnimMethod;

    public ShaderAnimInfo(int startTime,
                          int duration,
                          int repeatCount,
                          int shaderAnimId,
                          int shaderAnimMethod) {
        // Uses the three-argument base constructor, so a repeatCount of 0 becomes 1 here.
        super(startTime, duration, repeatCount);
        this.shaderAnimId = shaderAnimId;
        this.shaderAnimMethod = shaderAnimMethod;
    }

    public ShaderAnimInfo() {
        super(0, 0, 1);
    }

    public static ShaderAnimInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ShaderAnimInfo rotateInfo = new ShaderAnimInfo();
        // start time and duration in super class
        AnimInfo.parseInto(rotateInfo, jsonObject);
        // After parseInto the repeat count is the raw JSON value, so the 1 set by the no-argument
        // constructor becomes 0 when the key is absent. Both integers below also default to 0.
        rotateInfo.shaderAnimId = jsonObject.optInt("shaderAnimId");
        rotateInfo.shaderAnimMethod = jsonObject.optInt("shaderAnimMethod");


        return rotateInfo;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();

            super.writeJson(json);

            json.put("shaderAnimId", shaderAnimId);
            json.put("shaderAnimMethod", shaderAnimMethod);

            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
