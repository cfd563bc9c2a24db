/*
 * A timeline effect that reports type 6. It adds an effect id, main and secondary target flags and
 * an optional clip link to the shared TimelineItem JSON fields.
 */
package timeline;

import org.json.JSONException;
import org.json.JSONObject;

public class EffectItem extends TimelineItem{

    public int effectId;
    public boolean  use2main=true;
    public boolean  use2secondary=false;
    public long clipId = -1;

    /**
     * Reads the shared fields first through readFields. Absent keys give false and 0, so use2main
     * and clipId lose their initializer values of true and -1.
     */
    public static EffectItem fromJson(JSONObject json) {
        EffectItem effectItem = new EffectItem();
        readFields(effectItem,json);
        effectItem.effectId = json.optInt("effectId");
        effectItem.use2main = json.optBoolean("use2main");
        effectItem.use2secondary = json.optBoolean("use2secondary");
        effectItem.clipId = json.optLong("clipId");
        return effectItem;
    }

    @Override
    public void toJson(JSONObject s){
        super.toJson(s);
        try {
            s.put("effectId",effectId);
            s.put("use2main",use2main);
            s.put("use2secondary",use2secondary);
            s.put("clipId",clipId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return 6;
    }

    /**
     * -1 is the unlinked value set by the field initializer.
     */
    public boolean hasClip() {
        return clipId!=-1;
    }
}
