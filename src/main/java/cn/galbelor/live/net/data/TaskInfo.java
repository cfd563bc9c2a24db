package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The viewer's tasks and the coins they give.
 */
public class TaskInfo {
    @SerializedName("list")
    public List<TaskModel> list;

    @SerializedName("delta")
    public long delta;

    @SerializedName("msg")
    public String msg;

    @SerializedName("coin")
    public long coin;
}
