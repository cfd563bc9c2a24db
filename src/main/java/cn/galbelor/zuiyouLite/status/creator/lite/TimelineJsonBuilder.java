/*
 * Builds the timeline JSON from canvas data and up to three lists of track items. The setters fill
 * public JSONObject fields and return this, so calls can be chained; toJson then puts those fields
 * into a new object of the form {"canvas_data": ..., "time_line": {"main_track",
 * "secondary_track", "audio_track"}}. Any part left null is left out. Each track entry comes from
 * JsonUtils.writeJson on one Item.
 */
package cn.galbelor.zuiyouLite.status.creator.lite;

import timeline.JsonUtils;

import timeline.Item;

import android.graphics.Color;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.status.creator.board.SRBoardJson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 由画布和各轨道数据生成Timeline JSON
 */
public class TimelineJsonBuilder {

    /**
     * Replaced on every toJson call, so it holds the latest result, or a partly filled object if
     * that call failed.
     */
    public JSONObject timeline = null;
    public JSONObject canvasData = null;

    //主轨道
    public JSONObject mainTrack = null;
    //副轨道
    public JSONObject secondaryTrack = null;
    //音频轨道
    public JSONObject audioTrack = null;

    public TimelineJsonBuilder() {

    }

    /**
     * Can be called again after more setters, since it rebuilds timeline from the current fields
     * each time.
     */
    public JSONObject toJson() {
        try {
            timeline = new JSONObject();

            if (canvasData != null) {
                timeline.put("canvas_data", canvasData);
            }

            // time_line is always written, even when all three tracks are null, in which case it
            // is an empty object.
            JSONObject timeline_line = new JSONObject();

            if (mainTrack != null) {
                timeline_line.put("main_track", mainTrack);
            }

            if (secondaryTrack != null) {
                timeline_line.put("secondary_track", secondaryTrack);
            }

            if (audioTrack != null) {
                timeline_line.put("audio_track", audioTrack);
            }

            timeline.put("time_line", timeline_line);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null on a JSON error, so callers must check for null before they use the
            // result.
            return null;
        }

        return timeline;
    }

    /**
     * board must be non-null, and canvasBgColor must be a string that Color.parseColor accepts; a
     * bad color throws IllegalArgumentException, which the JSONException catch does not handle.
     */
    public TimelineJsonBuilder setCanvas(SRBoardJson board) {
        try {
            canvasData = new JSONObject();
            canvasData.put("w", board.width);
            canvasData.put("h", board.height);
            // Width over height as a float; a 720 by 1280 board gives 0.5625.
            canvasData.put("rational", board.width * 1.0f / board.height);
            canvasData.put("bg_mode", 0);
            canvasData.put("color", Color.parseColor(board.canvasBgColor));
            canvasData.put("bg_url", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TimelineJsonBuilder setMainTrack(@NonNull List<Item> items) {
        // An empty list returns at once and keeps any track set by an earlier call, so these
        // setters cannot clear a track.
        if (items.isEmpty()) {
            return this;
        }

        try {
            mainTrack = new JSONObject();

            if (!items.isEmpty()) {
                JSONArray trackArray = new JSONArray();
                for (Item item : items) {
                    JSONObject itemJson = new JSONObject();
                    JsonUtils.writeJson(item, itemJson);
                    // Items that write no keys are dropped; with three items, one of which writes
                    // nothing, track_items has two entries.
                    if (itemJson.keys().hasNext()) {
                        trackArray.put(itemJson);
                    }
                }
                mainTrack.put("track_items", trackArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Builds the secondary track the same way as the main track: an empty list keeps the earlier
     * value and empty items are dropped.
     */
    public TimelineJsonBuilder setSecondaryTrack(@NonNull List<Item> items) {
        if (items.isEmpty()) {
            return this;
        }

        try {
            secondaryTrack = new JSONObject();
            if (!items.isEmpty()) {
                JSONArray trackArray = new JSONArray();
                for (Item item : items) {
                    JSONObject itemJson = new JSONObject();
                    JsonUtils.writeJson(item, itemJson);
                    if (itemJson.keys().hasNext()) {
                        trackArray.put(itemJson);
                    }
                }
                secondaryTrack.put("track_items", trackArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Builds the audio track the same way as the main track: an empty list keeps the earlier value
     * and empty items are dropped.
     */
    public TimelineJsonBuilder setAudioTrack(@NonNull List<Item> items) {
        if (items.isEmpty()) {
            return this;
        }

        try {
            audioTrack = new JSONObject();

            if (!items.isEmpty()) {
                JSONArray trackArray = new JSONArray();
                for (Item item : items) {
                    JSONObject itemJson = new JSONObject();
                    JsonUtils.writeJson(item, itemJson);
                    if (itemJson.keys().hasNext()) {
                        trackArray.put(itemJson);
                    }
                }
                audioTrack.put("track_items", trackArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

}
