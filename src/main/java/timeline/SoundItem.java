/*
 * An audio clip item, type 7, that adds a wav file path and a volume to the shared TimelineItem
 * fields.
 */
package timeline;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class SoundItem extends TimelineItem{
   @SerializedName("wavFile")
    public String wavPath;
   public float volume=1;

    public static SoundItem fromJson(JSONObject json) {
        SoundItem soundItem = new SoundItem();
        readFields(soundItem,json);
        soundItem.wavPath = json.optString("wavFile");
        // A missing volume key falls back to 1, which matches the field's initial value.
        soundItem.volume = (float) json.optDouble("volume", 1);
        return soundItem;
    }
    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void toJson(JSONObject s){
        super.toJson(s);
        try {
            s.put("wavFile", wavPath);
            s.put("volume", volume);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getWavPath(){
        return wavPath;
    }
}
