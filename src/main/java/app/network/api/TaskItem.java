/*
 * Gson model of one task entry. Short JSON keys map to longer field names, such as bt to beginTime
 * and et to endTime, and absent keys leave null or zero.
 */
package app.network.api;

import com.google.gson.annotations.SerializedName;

public class TaskItem {
    @SerializedName("bt")
    public long beginTime;
    @SerializedName("et")
    public long endTime;
    @SerializedName("name")
    public String name;
    @SerializedName("img_url")
    public String imageUrl;
    @SerializedName("link")
    public String link;
    @SerializedName("num")
    public int num;
    @SerializedName("type")
    public int type;
    @SerializedName("config")
    public int config;
}
