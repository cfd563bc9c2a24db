package androidx.app.frodo.insight.plugin

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

object InsightRunningTask {

    /**
     * The running application, read from the activity thread, or null before it exists.
     */
    fun contextProvider(): Context? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
    } catch (e: Throwable) {
        null
    }

    /**
     * The app's tasks: id, activity count and top activity of each.
     */
    fun getRunningTaskInfo(context: Context): JSONObject {
        val json = JSONObject()
        val tasks = JSONArray()
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (task in am.appTasks) {
                val info = task.taskInfo
                tasks.put(JSONObject().apply {
                    put("id", info.taskId)
                    put("activities", info.numActivities)
                    put("top", info.topActivity?.className)
                })
            }
        } catch (e: Throwable) {
            json.put("error", e.toString())
        }
        json.put("tasks", tasks)
        return json
    }
}
