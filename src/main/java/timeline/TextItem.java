/*
 * A text overlay item, type 4, whose text model is nested under "textInfo" through TextModelImpl's
 * own JSON methods.
 */
package timeline;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.model.TextModel;
import app.text.model.TextModelImpl;

public class TextItem extends TimelineItem{
    public TextModel textInfo;

    public static TextItem fromJson(JSONObject json) {
        TextItem textItem = new TextItem();
        readFields(textItem,json);
        textItem.textInfo = TextModelImpl.fromJson(json.optJSONObject("textInfo"));
        return textItem;
    }

    @Override
    public void toJson(JSONObject s){
        super.toJson(s);
        try {
            // textInfo must be a TextModelImpl, because only that class's toJson is used; any
            // other TextModel throws ClassCastException.
            s.put("textInfo", ((TextModelImpl)textInfo).toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return 4;
    }
}
