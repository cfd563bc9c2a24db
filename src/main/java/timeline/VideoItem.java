/*
 * A video clip item, type 2, that adds a file path, a width and a height to the shared
 * TimelineItem fields.
 */
package timeline;

import org.json.JSONException;
import org.json.JSONObject;

import media.SourceHolder;

public class VideoItem extends TimelineItem{

    public String path;
    /**
     * sourceInfo is not written by toJson or read by fromJson, so a parsed VideoItem keeps it
     * null.
     */
    public SourceHolder sourceInfo;
    public int width;
    public int height;

    public static VideoItem fromJson(JSONObject json) {
        VideoItem videoItem = new VideoItem();
        readFields(videoItem,json);
        videoItem.path = json.optString("path");
        videoItem.width = json.optInt("width");
        videoItem.height = json.optInt("height");
        return videoItem;
    }

    @Override
    public void toJson(JSONObject s){
        super.toJson(s);
        try {
            s.put("path", path);
            s.put("width",width);
            s.put("height",height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getType() {
        return 2;
    }
}
