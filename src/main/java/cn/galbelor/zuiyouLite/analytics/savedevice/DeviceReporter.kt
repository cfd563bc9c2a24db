package cn.galbelor.zuiyouLite.analytics.savedevice

import android.app.Activity
import android.os.Build
import analytics2.StatLogger
import org.json.JSONObject

/**
 * Turns report fields gathered as JSON into the extras map of a stat event.
 */
class DeviceReporter {

    companion object {
        @JvmField
        val instance = DeviceReporter()
    }

    private var detected = false

    /**
     * Reports the device (maker, model, system version, screen size) once per process, as a
     * "device" stat from the main screen.
     */
    fun startDetect(activity: Activity) {
        if (detected) {
            return
        }
        detected = true
        val metrics = activity.resources.displayMetrics
        val json = JSONObject()
        json.put("brand", Build.BRAND)
        json.put("model", Build.MODEL)
        json.put("sdk", Build.VERSION.SDK_INT)
        json.put("screen", "${metrics.widthPixels}x${metrics.heightPixels}")
        json.put("density", metrics.density.toDouble())
        StatLogger.statWithContext(activity.applicationContext, "report", "device", "main", toMap(json))
    }

    fun toMap(json: JSONObject): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = json.get(key)
        }
        return map
    }
}
