/*
 * Keeps the latest unfinished-task flag in memory; updateTaskData stores whatever it is given, and
 * hasUnDoneTasks treats null as false.
 */
package cn.galbelor.zuiyouLite.feature.account.activity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

object UserUnDoneTaskManager {

    @Keep
    data class TaskData(
        @SerializedName("has_tasks")
        var hasUnDoneTasks: Boolean = false
    )

    private var taskData :TaskData ?= null

    fun hasUnDoneTasks() : Boolean {
        return taskData?.hasUnDoneTasks ?: false
    }

    fun updateTaskData(status: TaskData?) {
        taskData = status
    }
}
