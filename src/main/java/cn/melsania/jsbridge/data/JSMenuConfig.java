/*
 * Gson target for "initMenuConfig": an array of menu items, each with an id, a title and a
 * callback name; ID_SHARE is the id value "share".
 */
package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

public class JSMenuConfig {
    public static final String INIT_HANDLER = "initMenuConfig";
    public static final String ID_SHARE = "share";

    /**
     * Bound to the JSON key "items" by its field name; it stays null if that key is absent.
     */
    public MenuItem2[] items;

    public static class MenuItem2 {
        @SerializedName("id")
        public String itemId;
        @SerializedName("title")
        public String itemTitle;
        @SerializedName("callback")
        public String itemCallback;
    }
}
