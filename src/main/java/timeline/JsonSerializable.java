/*
 * Lets an object write its own keys into a JSONObject that the caller supplies.
 */
package timeline;

import org.json.JSONObject;

public interface JsonSerializable {
    void toJson(JSONObject json);
}
