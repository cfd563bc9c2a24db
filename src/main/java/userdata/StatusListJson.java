/*
 * Gson model mapping string keys to integer statuses under status_list.
 */
package userdata;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class StatusListJson {
    @SerializedName("status_list")
    public Map<String, Integer> statusList;
}
