/*
 * Base timing for every animation segment: a start time, a duration and a repeat count. It has a
 * static parser and an instance writer, and the subclasses call these before they handle their own
 * keys.
 */
package animation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个动画信息
 */
public class AnimInfo {

    public int startTime;   // 开始时间
    public int duration;    // 动画时间
    /**
     * Both constructors assign this again, so the initializer never decides the value.
     */
    public int repeatCount = 1;

    public AnimInfo(int startTime, int duration, int repeatCount) {
        this.startTime = startTime;
        this.duration = duration;
        // A count of 0 is mapped to 1, so new AnimInfo(0, 500, 0) repeats once; negative counts
        // are kept as given.
        this.repeatCount = repeatCount == 0 ? 1 : repeatCount;
    }

    public AnimInfo(int startTime, int duration) {
        this.startTime = startTime;
        this.duration = duration;
        this.repeatCount = 1;
    }


    /**
     * Both arguments must be non-null. optInt yields 0 for any absent key, and repeatCount is
     * stored as read, so a JSON object without it gives 0 rather than the constructors' 1.
     */
    public static void parseInto(AnimInfo animInfo, JSONObject jsonObject) {
        animInfo.startTime = jsonObject.optInt("startTime");
        animInfo.duration = jsonObject.optInt("duration");
        animInfo.repeatCount = jsonObject.optInt("repeatCount");
    }

    public void writeJson(JSONObject json) {
        try {
            json.put("startTime", startTime);
            json.put("duration", duration);
            json.put("repeatCount", repeatCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
