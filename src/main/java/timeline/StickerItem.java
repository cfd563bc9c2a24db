/*
 * A sticker item, type 3, that adds a dynamic flag and MediaInfo metadata. The metadata is nested
 * as its own JSON object under "metaInfo".
 */
package timeline;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import video.MediaInfo;

public class StickerItem extends TimelineItem{

    @SerializedName("dynamicSticker")
    public boolean dynamicSticker=false;
    @SerializedName("metaInfo")
    public MediaInfo metaInfo;

    public static StickerItem fromJson(JSONObject json) {
        StickerItem stickerItem = new StickerItem();
        readFields(stickerItem,json);
        stickerItem.dynamicSticker = json.optBoolean("dynamicSticker");
        stickerItem.metaInfo = MediaInfo.fromJson(json.optJSONObject("metaInfo"));
        return stickerItem;
    }

    @Override
    public void toJson(JSONObject s){
        super.toJson(s);
        try {
            s.put("dynamicSticker", dynamicSticker);
            // metaInfo must be non-null here. A NullPointerException is not caught by the
            // JSONException handler, and it escapes after the shared fields have already been
            // written.
            s.put("metaInfo",metaInfo.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return 3;
    }
}
