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

    /** Kind of task ("stay_*" tasks are watch-time tasks with steps). */
    @SerializedName("task_type")
    public String task_type;

    @SerializedName("task_id")
    public String task_id;

    @SerializedName("desc")
    public String desc;

    /** The steps of a watch-time task. */
    @SerializedName("sub_task")
    public java.util.List<TaskModel> sub_task;
}
