/*
 * Gson model of a JSON object whose keys "1" to "4" each map to a list of status tab items. Gson
 * ignores any other key, and a missing key leaves its list null.
 */
package app.statusconfig;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Statustab配置的一个映射 id->list
 */
public class StatusTabGroups {

    @SerializedName("1")
    public List<StatusTabItem> firstGroup;

    @SerializedName("2")
    public List<StatusTabItem> secondGroup;

    @SerializedName("3")
    public List<StatusTabItem> thirdGroup;

    @SerializedName("4")
    public List<StatusTabItem> fourthGroup;

    /**
     * 具体的子项
     */
    public static final class StatusTabItem {

        @SerializedName("display_name")
        public String displayName;
        @SerializedName("source_type")
        public int sourceType;
        /**
         * Read from the "_id" key.
         */
        @SerializedName("_id")
        public long id;

        /**
         * Gson can build items through this no-arg constructor.
         */
        public StatusTabItem() {
        }
    }
}
