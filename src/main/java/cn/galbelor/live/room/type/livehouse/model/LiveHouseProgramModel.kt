/*
 * Holds one program slot of a live house: begin_ts and end_ts in seconds, a brief, the anchor, an
 * id and display fields for the current slot and its time range. startWithEndTimeStr turns both
 * times into milliseconds and formats each as hours and minutes in the device's default time zone.
 */
package cn.galbelor.live.room.type.livehouse.model

import android.annotation.SuppressLint
import androidx.annotation.Keep
import cn.galbelor.live.net.data.LiveUserModel
import java.text.SimpleDateFormat
import java.util.Date

@Keep
class LiveHouseProgramModel {
    var begin_ts: Long = 0L
    var end_ts: Long = 0L
    var brief = ""
    var anchor_info: LiveUserModel? = null
    var id: String = ""

    var isCurrent: Boolean = false
    var startWithEndTime: String = ""

    fun startWithEndTimeStr(): String {
        // The joined range is also cached in startWithEndTime, so it matches the last call only.
        // For example, begin_ts 3600 and end_ts 7200 give "01:00-02:00" in UTC.
        startWithEndTime =
            TimeFormatter.formatTime(begin_ts * 1000L) + "-" + TimeFormatter.formatTime(end_ts * 1000L)
        return startWithEndTime
    }

    companion object TimeFormatter {
        @SuppressLint("SimpleDateFormat")
        fun formatTime(timestamp: Long): String {
            return SimpleDateFormat("HH:mm").format(Date(timestamp)).toString()
        }


    }

    override fun toString(): String {
        return "LiveHouseProgramModel(begin_ts=$begin_ts, end_ts=$end_ts, brief='$brief', anchor_info=$anchor_info, id='$id', isCurrent=$isCurrent, startWithEndTime='$startWithEndTime')"
    }


}
