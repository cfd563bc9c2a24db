/*
 * A timeline entry that carries media metadata and a playback volume and is read from and written
 * to JSON; fromJson builds it field by field, and toJson writes the parent's keys before its own.
 */
package timeline;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import video.MediaInfo;

public class MediaItem extends TimelineItem {
    
    @SerializedName("metaInfo")
    public MediaInfo metaInfo;
    public float volume = 1;

    public static MediaItem fromJson(JSONObject json) {
        MediaItem mediaItem = new MediaItem();
        readFields(mediaItem,json);
        mediaItem.metaInfo = MediaInfo.fromJson(json.optJSONObject("metaInfo"));
        // A missing volume key reads as 1, the same as the field's default.
        mediaItem.volume = (float) json.optDouble("volume", 1);
        return mediaItem;
    }

    @Override
    public void toJson(JSONObject s) {
        super.toJson(s);
        try {
            s.put("metaInfo", metaInfo.toJson());
            s.put("volume", volume);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return 1;
    }
}
