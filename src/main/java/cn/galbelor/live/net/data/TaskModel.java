package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * One task.
 */
public class TaskModel {
    @SerializedName("id")
    public long id;

    @SerializedName("title")
    public String title;

    @SerializedName("status")
    public int status;

    @SerializedName("coin")
    public long coin;

    @SerializedName("progress")
    public int progress;

    @SerializedName("total")
    public int total;
}
