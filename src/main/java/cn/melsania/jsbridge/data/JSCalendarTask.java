package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to the calendar reminder calls: what was done, or the error.
 */
public class JSCalendarTask {
    @SerializedName("open_task")
    public boolean openTask;
    @SerializedName("close_task")
    public boolean closeTask;
    @SerializedName("check_state")
    public boolean checkState;
    @SerializedName("user_cancel_permission")
    public boolean userCancelPermission;
    @SerializedName("error")
    public String error;
}
