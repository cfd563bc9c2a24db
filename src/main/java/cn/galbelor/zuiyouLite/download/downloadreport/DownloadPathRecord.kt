/*
 * Builds a trace of one media download as a sequence of keyed markers, then logs and reports that
 * trace. Each record method writes under a fixed key, either the marker 1 or a payload such as a
 * JSON object, URL or error text. recordPermissionStart seeds the trace with the uuid, the post id
 * and the media type. Only recordOnNext and recordThrowable call report, which logs the whole
 * object as JSON and passes recordMap to the funnel reporter. Other calls may come in any order,
 * and a later write to a key replaces the earlier value.
 */
package cn.galbelor.zuiyouLite.download.downloadreport

import androidx.annotation.Keep

import cn.galbelor.zuiyouLite.data.post.PostDataBean

import analytics.log.XlogLogger

import app.analytics.DownloadFunnelReporter

import app.json.JsonHelper

import java.util.LinkedHashMap
import java.util.UUID

import org.json.JSONObject

import com.google.gson.annotations.SerializedName

@Keep
class DownloadPathRecord {

    companion object {

        const val KEY_PERMISSION = "permission"
        const val KEY_PERMISSION_GRANTED = "permission_granted"
        const val KEY_PERMISSION_DENIED = "permission_denied"
        const val KEY_DOWNLOAD_START = "download_start"
        const val KEY_DOWNLOAD_REAL_START = "download_real_start"
        const val KEY_DOWNLOAD_END = "download_end"
        const val KEY_ON_NEXT = "on_next"
        const val KEY_DOWNLOAD_NULL = "download_null"
        const val KEY_DOWNLOAD_PARSE_NULL = "download_parse_null"
        const val KEY_DOWNLOAD_NOT_NULL = "download_not_null"
        const val KEY_DOWNLOAD_URL = "download_url"
        const val KEY_DOWNLOAD_POST_ID = "download_pid"
        const val KEY_DOWNLOAD_MEDIA_TYPE = "download_media_type"
        const val KEY_HAS_PRIVILEGE_START = "has_privilege_start"
        const val KEY_HAS_PRIVILEGE_DATA = "has_privilege_data"
        const val KEY_HAS_PRIVILEGE_NO_MASK_START = "has_privilege_no_mask_start"
        const val KEY_HAS_PRIVILEGE_NO_MASK_END = "has_privilege_no_mask_end"
        const val KEY_HAS_PRIVILEGE_MASK_START = "has_privilege_mask_start"
        const val KEY_HAS_PRIVILEGE_MASK_END = "has_privilege_mask_end"
        const val KEY_ON_ERROR = "on_error"
        const val KEY_UUID = "report_uuid"

        const val KEY_HAS_NO_PRIVILEGE_START = "has_no_privilege_start"
        const val KEY_HAS_NO_PRIVILEGE_END = "has_no_privilege_end"

        const val KEY_READ_DB_START = "read_db_start"
        const val KEY_READ_DB_NULL = "read_db_null"
        const val KEY_READ_DB_HAS = "read_db_has"
        const val KEY_READ_DB_DATA = "read_db_data"
        const val KEY_READ_DB_END = "read_db_end"

        const val KEY_SAVE_THEN_READ_DB_START = "save_then_read_db_start"
        const val KEY_SAVE_THEN_READ_DB_END = "save_then_read_db_end"

        // 写入到数据库的data
        const val KEY_SAVE_DB_START = "save_db_start"
        const val KEY_SAVE_DB_DATA = "save_db_data"
        const val KEY_SAVE_DB_DATA_NULL = "save_db_data_null"
        const val KEY_SAVE_DB_END = "save_db_end"


    }

    /**
     * Fresh per instance, but it enters recordMap only through recordPermissionStart, so a trace
     * that skips that call reports the map without KEY_UUID.
     */
    var uuid: String = UUID.randomUUID().toString()

    /**
     * A LinkedHashMap keeps keys in first-insertion order, so the report lists steps in the order
     * they were first reached. Overwriting a key keeps its original position.
     */
    @SerializedName("map")
    var recordMap = LinkedHashMap<String, Any>()

    fun recordPermissionStart(postData: PostDataBean) {
        recordMap[KEY_UUID] = uuid
        recordMap[KEY_PERMISSION] = 1
        recordMap[KEY_DOWNLOAD_POST_ID] = postData.postId
        // Any post that is not a video is labelled "image".
        if (postData.isVideoPost) {
            recordMap[KEY_DOWNLOAD_MEDIA_TYPE] = "video"
        } else {
            recordMap[KEY_DOWNLOAD_MEDIA_TYPE] = "image"
        }
    }

    fun recordPermissionGranted() {
        recordMap[KEY_PERMISSION_GRANTED] = 1
    }

    fun recordPermissionDenied() {
        recordMap[KEY_PERMISSION_DENIED] = 1
    }

    fun downloadStart() {
        recordMap[KEY_DOWNLOAD_START] = 1
    }

    fun downloadRealStart(url: String?) {
        recordMap[KEY_DOWNLOAD_REAL_START] = 1
        // A null URL is stored as the text "null", so this key never maps to a null value.
        recordMap[KEY_DOWNLOAD_URL] = url ?: "null"
    }

    fun downloadEnd() {
        recordMap[KEY_DOWNLOAD_END] = 1
    }

    /**
     * Reaching this step sends the trace. Calling it again, or also calling recordThrowable, sends
     * the map again with every key gathered so far.
     */
    fun recordOnNext() {
        recordMap[KEY_ON_NEXT] = 1
        report()
    }

    fun downloadDataNull() {
        recordMap[KEY_DOWNLOAD_NULL] = 1
    }

    fun downloadDataPraseNull() {
        recordMap[KEY_DOWNLOAD_PARSE_NULL] = 1
    }

    /**
     * The key holds 1 when json is null and the JSONObject otherwise. For example,
     * downloadHasData(null) leaves KEY_DOWNLOAD_NOT_NULL = 1.
     */
    fun downloadHasData(json: JSONObject?) {
        recordMap[KEY_DOWNLOAD_NOT_NULL] = 1
        if (json != null) {
            recordMap[KEY_DOWNLOAD_NOT_NULL] =json
        }

    }

    fun recordHasPrivilege() {
        recordMap[KEY_HAS_PRIVILEGE_START] = 1
    }

    /**
     * Same pattern as downloadHasData: the key holds either the marker 1 or the JSONObject.
     */
    fun recordHasPrivilegeData(json: JSONObject?) {
        recordMap[KEY_HAS_PRIVILEGE_DATA] = 1
        if (json !=null){
            recordMap[KEY_HAS_PRIVILEGE_DATA] = json
        }
    }

    fun recordNoPrivilege() {
        recordMap[KEY_HAS_NO_PRIVILEGE_START] = 1
    }

    fun recordNoPrivilegeEnd() {
        recordMap[KEY_HAS_NO_PRIVILEGE_END] = 1
    }

    fun recordHasPrivilegeNoMaskStart() {
        recordMap[KEY_HAS_PRIVILEGE_NO_MASK_START] = 1
    }
    fun recordHasPrivilegeNoMaskEnd() {
        recordMap[KEY_HAS_PRIVILEGE_NO_MASK_END] = 1
    }

    fun recordHasPrivilegeMaskStart() {
        recordMap[KEY_HAS_PRIVILEGE_MASK_START] = 1
    }

    fun recordHasPrivilegeMaskEnd() {
        recordMap[KEY_HAS_PRIVILEGE_MASK_END] = 1
    }

    fun recordReadDbStart() {
        recordMap[KEY_READ_DB_START] = 1
    }

    fun recordReadDbNull() {
        recordMap[KEY_READ_DB_NULL] = 1
    }

    /**
     * The 1 is replaced at once, so this key always ends up holding the JSONObject.
     */
    fun recordReadDbHasData(json: JSONObject) {
        recordMap[KEY_READ_DB_HAS] = 1
        recordMap[KEY_READ_DB_HAS] = json
    }

    fun recordReadDbEnd() {
        recordMap[KEY_READ_DB_END] = 1
    }

    fun recordSaveDbStart() {
        recordMap[KEY_SAVE_DB_START] = 1
    }

    fun recordSaveDbDataIsNull() {
        recordMap[KEY_SAVE_DB_DATA_NULL] = 1
    }

    /**
     * Null data writes nothing here. The null case is recorded only when the caller uses
     * recordSaveDbDataIsNull.
     */
    fun recordSaveDbData(data: JSONObject?) {
        if (data != null) {
            recordMap[KEY_SAVE_DB_DATA] = data
        }
    }


    fun recordSaveDbEnd () {
        recordMap[KEY_SAVE_DB_END] = 1
    }

    fun recordSaveThenReadDbStart() {
        recordMap[KEY_SAVE_THEN_READ_DB_START] = 1
    }

    fun recordSaveThenReadDbEnd() {
        recordMap[KEY_SAVE_THEN_READ_DB_END] = 1
    }
    
    /**
     * Stores the throwable's toString text, its class name plus any message, then reports at once.
     */
    fun recordThrowable(throwable: Throwable) {
        recordMap[KEY_ON_ERROR] = throwable.toString()
        report()
    }

    /**
     * Any throwable from logging or reporting is caught and dropped, so it does not reach the
     * caller of recordOnNext or recordThrowable.
     */
    private fun report() {
        try {
            // The log comes first, so if it throws, the funnel report for this call is skipped.
            XlogLogger.logError("MediaDownloadUtil:report", JsonHelper.toJsonString(this))
            DownloadFunnelReporter.reportFunnel(recordMap)
        } catch (e: Throwable) {
        }
    }
}
