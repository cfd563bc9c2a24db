/*
 * Groups arbitrary child objects under one item with its own generated id and reports type code 8;
 * its toJson writes no keys.
 */
package timeline;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.checks.IdGenerator;

public class CompositeItem implements ExtendedItem, JsonSerializable {
    public List<Object> children = new ArrayList<>();
    public long itemId = IdGenerator.nextId();

    @Override
    public long getItemId() {
        return itemId;
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public void toJson(JSONObject json) {

    }
}
