/*
 * Base class for clip-like items, holding timing, source and placement fields, a generated id and
 * an optional Transform. A subclass fromJson creates an instance, calls readFields to restore the
 * shared keys, then reads its own keys. A subclass toJson calls super first, so the shared keys,
 * including the type code from getType, are written before its own.
 */
package timeline;

import org.json.JSONException;
import org.json.JSONObject;

import app.checks.IdGenerator;
import app.gesture.Transform;
import com.google.gson.annotations.SerializedName;

abstract public class TimelineItem implements Item, JsonSerializable {
    @SerializedName("offset")
    public int offset = 0;
    @SerializedName("clip_offset")
    public int clipOffset = 0;
    @SerializedName("duration")
    public int duration;
    @SerializedName("source_uri")
    public String sourceUri;
    @SerializedName("index")
    public int index;
    @SerializedName("start_time")
    public int startTime;

    public Transform matrix;

    /**
     * A fresh id is assigned at construction; readFields then replaces it with the stored itemId,
     * or with 0 if the key is absent.
     */
    public long itemId = IdGenerator.nextId();
    public static void readFields(TimelineItem timelineItem, JSONObject json) {
        timelineItem.itemId = json.optLong("itemId");
        timelineItem.offset = json.optInt("offset");
        timelineItem.duration = json.optInt("duration");
        timelineItem.index = json.optInt("index");
        timelineItem.startTime = json.optInt("start_time");
        timelineItem.clipOffset = json.optInt("clip_offset");
        timelineItem.sourceUri = json.optString("source_uri");

        // The matrix key is optional on both sides: toJson omits it when matrix is null, so it is
        // read only when present.
        if(json.has("matrix")){
            timelineItem.matrix = Transform.fromJson(json.optJSONObject("matrix"));
        }
    }


    @Override
    public void toJson(JSONObject s){
        try {
            s.put("type", getType());
            s.put("itemId", getItemId());
            s.put("offset", offset);
            s.put("duration", duration);
            s.put("source_uri",sourceUri);
            s.put("index",index);
            s.put("start_time",startTime);
            s.put("clip_offset",clipOffset);
            if(matrix!=null){
                s.put("matrix",matrix.toJson());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getSourceUri() {
        return sourceUri;
    }

    /**
     * Replaces duration but shifts clipOffset by the given amount. For example, clipOffset 1000
     * with trimTo(3000, 500) becomes 1500, and duration becomes 3000.
     */
    public void trimTo(int duration, int offset) {
        this.duration = duration;
        this.clipOffset+= offset;
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    public void setDurationAndStart(int duration, int start) {
        this.duration = duration;
        this.startTime = start;
    }
}
