package calendar

import org.joda.time.DateTime

/**
 * 获取秒为单位的时间戳
 */
@Suppress("NOTHING_TO_INLINE")
inline fun DateTime.toEpochSeconds(): Long = this.millis / 1000
