/*
 * Room type converters that store CrashDetail, InsightDevice, JSONObject and JSONArray columns as
 * JSON text and rebuild them when rows are read. Null values map to null columns. An empty string
 * read back for the JSON types becomes null instead of being parsed.
 */
package androidx.app.frodo.insight.database

import androidx.app.frodo.insight.entity.CrashDetail
import androidx.app.frodo.insight.entity.InsightDevice
import androidx.room.TypeConverter
import org.json.JSONArray
import org.json.JSONObject

class InsightConverters {

    /**
     * A null detail is stored as a null column, matching the nullable detail field of
     * InsightCrashTask.
     */
    @TypeConverter
    fun detail2String(detail: CrashDetail?): String? {
        if (detail != null) {
            return detail.toJson().toString()
        }  else {
            return null
        }
    }

    @TypeConverter
    fun string2Detail(value: String?): CrashDetail? {
        return CrashDetail.fromJson(value)
    }

    @TypeConverter
    fun device2String(device: InsightDevice): String {
        return device.toJson().toString()
    }

    @TypeConverter
    fun string2Device(value: String): InsightDevice {
        // The !! throws NullPointerException if fromJson yields null, since the device column is
        // non-null.
        return InsightDevice.fromJson(value)!!
    }

    @TypeConverter
    fun json2String(value: JSONObject?): String? {
        if (value != null) {
            return value.toString()
        }  else {
            return null
        }
    }

    @TypeConverter
    fun string2Json(string: String): JSONObject? {
        // Only empty text maps to null; malformed non-empty text makes the JSONObject constructor
        // throw JSONException.
        if (string.isNotEmpty()) {
            return JSONObject(string)
        } else {
            return null
        }
    }

    @TypeConverter
    fun jsonArray2String(value: JSONArray?): String? {
        if (value != null) {
            return value.toString()
        }  else {
            return null
        }
    }

    @TypeConverter
    fun string2JsonArray(string: String): JSONArray? {
        if (string.isNotEmpty()) {
            return JSONArray(string)
        } else {
            return null
        }
    }
}
