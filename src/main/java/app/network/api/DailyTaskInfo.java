/*
 * Gson model of a daily task reply: title, subtitle, url and a task count, plus the list of
 * TaskItem entries.
 */
package app.network.api;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DailyTaskInfo {
    @SerializedName("list")
    public List<TaskItem> taskList;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("url")
    public String url;
    @SerializedName("dailytask_num")
    public int dailyTaskNum;
}
