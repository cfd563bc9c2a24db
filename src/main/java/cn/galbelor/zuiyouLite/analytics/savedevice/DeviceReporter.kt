package cn.galbelor.zuiyouLite.analytics.savedevice

import org.json.JSONObject

/**
 * Turns report fields gathered as JSON into the extras map of a stat event.
 */
class DeviceReporter {

    companion object {
        @JvmField
        val instance = DeviceReporter()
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
