package ec

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Calendar timestamps are in seconds.
 */
object DateTimeConverter {
    @JvmStatic
    fun toDateTime(ts: Long): DateTime = DateTime(ts * 1000L, DateTimeZone.getDefault())
}
