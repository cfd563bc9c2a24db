/*
 * Gson reads the claim response as the task list, delta and msg, the same fields as TaskInfo
 * without coin.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * What claiming a task gave.
 */
public class TaskRechargeResult {
    @SerializedName("list")
    public List<TaskModel> list;

    @SerializedName("delta")
    public long delta;

    @SerializedName("msg")
    public String msg;
}
