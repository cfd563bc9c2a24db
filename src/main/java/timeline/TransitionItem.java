/*
 * A transition between two clips, type 5, identified by the ids of the clips before and after it
 * plus a transition id and a duration. It does not go through TimelineItem, so it writes its own
 * type key, which lets JsonUtils.parseItem route it back to fromJson.
 */
package timeline;

import org.json.JSONException;
import org.json.JSONObject;

import app.checks.IdGenerator;
import com.google.gson.annotations.SerializedName;

/**
 * 转场是两段片段之间的转场
 * 只在两段片段之间
 */
public class TransitionItem implements Transition, JsonSerializable {

  
    @SerializedName("prevClipId")
    public long prevClipId;          
    
    @SerializedName("nextClipId")
    public long nextClipId;          
    
    @SerializedName("transitionId")
    public int transitionId;          

    /**
     * itemId is neither written by toJson nor read by fromJson, so each parsed transition gets a
     * new id from this initializer.
     */
    public long itemId = IdGenerator.nextId();

    public int duration;
    /**
     * clipType goes through JSON unchanged; nothing here interprets it.
     */
    public int clipType;


    /**
     * Missing keys read as 0 for both clip ids, the transition id, the duration and clipType.
     */
    public static TransitionItem fromJson(JSONObject json) {
        TransitionItem transitionItem = new TransitionItem();
        transitionItem.prevClipId =json.optLong("prevClipId");
        transitionItem.nextClipId =json.optLong("nextClipId");
        transitionItem.transitionId =json.optInt("transitionId");
        transitionItem.duration = json.optInt("duration");
        transitionItem.clipType = json.optInt("clipType");
        return transitionItem;
    }

    @Override
    public long getPrevClipId() {
        return prevClipId;
    }

    @Override
    public int getTransitionId() {
        return transitionId;
    }

   

    @Override
    public long getNextClipId() {
        return nextClipId;
    }

   
    @Override
    public void  toJson(JSONObject s){
        try {
            s.put("type", getType());
            s.put("prevClipId", prevClipId);
            s.put("nextClipId",nextClipId);
            s.put("transitionId",transitionId);
            s.put("duration",duration);
            s.put("clipType",clipType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    @Override
    public int getType() {
        return 5;
    }
}
