/*
 * Keeps app tasks in the Android system calendar, driven by small JSON strings parsed into
 * DataCalendarTask. openCalendarTask asks for calendar read/write permission, reads the calendar
 * list and hands it to saveEvent on a background coroutine. saveEvent checks the task, picks a
 * target calendar, builds a CalendarEvent, clears older copies through deleteEvent and inserts the
 * new one with CalDAVHelper. removeCalendarTask sends a parsed task through deleteEvent on its
 * own. Both deletion and the containsEvent lookup go through the shared calendarTaskStore, so
 * setCalendarTaskStore must run first; until then lookups return false and deletions do nothing.
 * Most listener results are posted on the main dispatcher.
 */
package com.selsavik.calendar

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import callback.RemoveListener
import callback.SaveListener
import cn.galbelor.aop.permission.PermissionCallback
import cn.galbelor.aop.permission.PermissionChecker
import cn.galbelor.aop.permission.PermissionItem
import cn.galbelor.base.BaseApplication
import com.selsavik.calendar.helper.CalDAVHelper
import com.selsavik.calendar.helper.CalendarEvent
import com.selsavik.calendar.helper.CursorUtils
import com.selsavik.calendar.helper.LocalCalendarHelper
import com.selsavik.calendar.models.DataCalendarTask
import calendar.CalDavCalendar
import ec.DateTimeConverter
import analytics.log.ErrorLogger
import app.json.JsonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TimeZone

object CalendarManager {

    var pendingAddList = arrayListOf<Any>()
    var pendingRemoveList = arrayListOf<Any>()

    /**
     * Shared record store keyed by task id; only setCalendarTaskStore can assign it, and
     * deleteEvent and containsEvent check it for null before use.
     */
    var calendarTaskStore: CalendarTaskStorage? = null
        private set

    private var repeatRule = 0

    /**
     * 判断CalendarTask简单字符串中是否存在本地存储的关联事件
     *
     * @param jsonTaskIdData  包含taskId数据的简单json
     * @return  true: 本地存在
     */
    fun containsEvent(jsonTaskIdData: String?): Boolean {
        // Returns true only when the store is set, the JSON parses and the store holds a result
        // for its "id"; a parse failure is printed and gives false.
        try {
            if (!TextUtils.isEmpty(jsonTaskIdData) &&
                jsonTaskIdData != null &&
                isCalendarTaskStoreSet()
            ) {
                var taskObject = JsonHelper.parseJsonObject(jsonTaskIdData)
                val taskId = taskObject.optLong("id")
                return calendarTaskStore?.getTaskResult(taskId) != null
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return false
    }

    /**
     * 删除事件
     *
     * @param title  可为空；当不为空时删除title相同的事件
     */
    private fun deleteEvent(taskId: Long, title: String?, context: Context?, removeListener: RemoveListener?) {
        // With no store set, this does nothing at all, including the title-based deletion.
        try {
            if (calendarTaskStore != null) {
                // Only positive ids are looked up, so an id of 0 skips straight to the title step.
                if (taskId > 0) {
                    var taskInfo = calendarTaskStore!!.getTaskResult(taskId)
                    // The system event is deleted by the stored record's resultId, and the record
                    // is then dropped from the store; both steps need a non-null context and an
                    // existing record.
                    context?.run {
                        taskInfo?.let {
                            //删当前系统日程
                            val id = taskInfo.resultId
                            calDAVHelper().deleteCalDAVEvent(id)
                            //删除任务记录
                            calendarTaskStore!!.removeTaskResult(taskId)
                        }
                    }
                }

                title?.run {
                    //根据标题取消所有记录
                    deleteEventsByTitle(context, title)
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Errors are rethrown only when a listener was given, so removeCalendarTask's catch
            // reports them; saveEvent passes null, so a failed cleanup is only printed and saving
            // goes on.
            if (removeListener != null) throw throwable
        }
    }

    /**
     * 删除系统中标题相同的日程
     *
     * @param targetTitle 日程名称
     */
    private fun deleteEventsByTitle(context: Context?, targetTitle: String?) {
        if (context == null) return
        if (targetTitle == null || targetTitle.isEmpty()) return
        // Reads every event row with all columns and no filter, so matches can come from any
        // calendar on the device.
        val cursor = context.contentResolver.query(
            Uri.parse(CalendarContract.Events.CONTENT_URI.toString()),
            null,
            null,
            null,
            null
        )
        if (cursor == null) return
        try {
            if (cursor.count > 0) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    var title = ""
                    try {
                        // If the title can't be read it stays "", which never equals the non-empty
                        // target, so the row is skipped.
                        title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE))
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                    if (TextUtils.isEmpty(targetTitle) || targetTitle != title) {
                        cursor.moveToNext()
                        continue
                    }

                    //标题相同的日程，进行删除操作
                    val index = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID))
                    val deleteUri = ContentUris.withAppendedId(
                        Uri.parse(CalendarContract.Events.CONTENT_URI.toString()),
                        index.toLong()
                    )
                    val rows = context.contentResolver.delete(deleteUri, null, null)
                    // A result of -1 ends the scan, leaving the remaining rows unchecked.
                    if (rows == -1) {
                        break
                    }
                    cursor.moveToNext()
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            // The cursor is closed on every path once the query returned one.
            cursor.close()
        }
    }

    /**
     * 获取CalDAV日历列表
     *
     * @return 有日历读写权限时返回查询到的日历
     */
    @SuppressLint("MissingPermission")
    fun getCalDAVCalendars(
        context: Context?,
        ids: String,
        allowRepeatingCalendars: Boolean
    ): ArrayList<CalDavCalendar> {
        val calendars = ArrayList<CalDavCalendar>()
        context?.also {
            //检查日历读写权限
            if (it.hasPermission(2)
                && it.hasPermission(1)
            ) {
                val uri = CalendarContract.Calendars.CONTENT_URI
                val projection = arrayOf(
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    CalendarContract.Calendars.ACCOUNT_TYPE,
                    CalendarContract.Calendars.OWNER_ACCOUNT,
                    CalendarContract.Calendars.CALENDAR_COLOR,
                    CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
                )
                // ids is placed into the IN clause as given, e.g. "3,5" gives "_id IN (3,5)"; a
                // blank string gives no selection, so every calendar is returned.
                val selection = if (ids.trim().isNotEmpty()) {
                    CalendarContract.Calendars._ID + " IN (" + ids + ")"
                } else {
                    null
                }
                // allowRepeatingCalendars is passed through as the showErrors flag.
                context.queryCursor(uri, projection, selection,
                    showErrors = allowRepeatingCalendars
                ) { cursor: Cursor ->
                    cursor.run {
                        // Each cursor handed to this callback is turned into one CalDavCalendar
                        // and added to the result.
                        var id = CursorUtils.getInt(this, CalendarContract.Calendars._ID)
                        val displayName =
                            CursorUtils.getString(this, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
                        val accountName =
                            CursorUtils.getString(this, CalendarContract.Calendars.ACCOUNT_NAME)
                        val accountType =
                            CursorUtils.getString(this, CalendarContract.Calendars.ACCOUNT_TYPE)
                        val ownerName =
                            CursorUtils.getString(this, CalendarContract.Calendars.OWNER_ACCOUNT)
                                ?: ""
                        val color = CursorUtils.getInt(this, CalendarContract.Calendars.CALENDAR_COLOR)
                        val accessLevel =
                            CursorUtils.getInt(this, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL)
                        // A null display name, account name or account type throws here, while a
                        // missing owner becomes "".
                        calendars.add(
                            CalDavCalendar(
                                id,
                                displayName!!,
                                accountName!!,
                                accountType!!,
                                ownerName,
                                color,
                                accessLevel
                            )
                        )
                    }
                }
            }
        }
        return calendars
    }

    /**
     * Builds a new CalDAVHelper bound to the receiver context on every call.
     */
    fun Context.calDAVHelper(): CalDAVHelper {
        return CalDAVHelper(this)
    }

    /**
     * Must be called before containsEvent, removeCalendarTask or the cleanup in saveEvent can
     * reach stored records.
     */
    fun setCalendarTaskStore(inject: CalendarTaskStorage) {
        calendarTaskStore = inject
    }

    private fun isCalendarTaskStoreSet(): Boolean {
        return calendarTaskStore != null
    }

    private fun notifySuccess(saveListener: SaveListener?) {
        // Runs on the caller's thread, unlike notifyFailed, and calls onPermissionCancelled.
        saveListener?.onPermissionCancelled()
    }

    private suspend fun notifyFailed(saveListener: SaveListener?, reason: String) {
        // Switches to the main dispatcher so listeners receive failures there, even when saveEvent
        // runs on Dispatchers.Default.
        withContext(Dispatchers.Main) {
            saveListener?.onFailed(reason)
        }
    }

    fun openCalendarTask(context: Context?, inputData: String?, saveListener: SaveListener?) {
        try {
            context?.also {
                // needGotoSetting(false) is set on the read/write calendar permission request,
                // which goes out with the application context.
                val permissionItem = PermissionItem(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                ).needGotoSetting(false)
                PermissionChecker.requestPermission(
                    BaseApplication.getAppContext(),
                    object : PermissionCallback {
                        override fun onDenied() {
                            //用户拒绝访问权限就不保存了
                            notifySuccess(saveListener)
                        }

                        override fun onGranted() {
                            // The calendar list is read before inputData is checked, and it is
                            // read on the thread that delivers onGranted.
                            val calDAVCalendars = getCalDAVCalendars(context, "", true)
                            if (TextUtils.isEmpty(inputData)) {
                                // Empty input is reported straight away, without switching to the
                                // main dispatcher.
                                saveListener?.onFailed("data empty error")
                            } else {
                                // The save runs on Dispatchers.Default in GlobalScope.
                                GlobalScope.launch(Dispatchers.Default) {
                                    saveEvent(it, calDAVCalendars, inputData, saveListener)
                                }
                            }
                        }
                    },
                    permissionItem
                )
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * 删除CalendarTask，包含系统日程和本地记录
     *
     * @param inputData 包含任务id的简单json如 {"id": 1111}；也可以包含title字段，会查找并删除同名的系统日程
     */
    fun removeCalendarTask(context: Context?, inputData: String?, removeListener: RemoveListener?) {
        // Success is reported even when nothing matched. A failure reaches the listener with its
        // message, or the throwable itself when it has none.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                // Both the id and the title are passed on, so one call can remove the stored event
                // and every system event with the same title.
                val inputTask = JsonHelper.parseObject(inputData, DataCalendarTask::class.java)
                val taskId = inputTask.id
                val title = inputTask.title
                //删除日程
                deleteEvent(taskId, title, context, removeListener)
                withContext(Dispatchers.Main) {
                    removeListener?.onSuccess()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                withContext(Dispatchers.Main) {
                    removeListener?.onFailed(t.message ?: t.toString())
                }
            }
        }
    }

    /**
     * 保存任务到系统日历
     *
     * @param inputData 数据简单json
     * @return 保存结果
     */
    private suspend fun saveEvent(
        context: Context,
        calDAVCalendars: List<CalDavCalendar>?,
        inputData: String?,
        saveListener: SaveListener?
    ): Boolean {
        try {
            // Checks run in order: parse result, id, title, then the time range; the first failure
            // is reported and false is returned.
            val inputTask = JsonHelper.parseObject(inputData, DataCalendarTask::class.java)
            //所有参数合法性判断
            if (inputTask == null) {
                notifyFailed(saveListener, "data parser error $inputData")
                return false
            }
            val taskId = inputTask.id
            // Only negative ids are rejected; an id of 0 passes, but deleteEvent then skips the
            // stored-record lookup for it.
            if (taskId < 0) {
                notifyFailed(saveListener, "id must be available $taskId")
                return false
            }
            val title = inputTask.title
            if (title.isEmpty()) {
                notifyFailed(saveListener, "title must be not null")
                return false
            }
            val startTs = inputTask.startTs
            val endTs = inputTask.endTs
            //开始时间不能晚于结束时间
            if (startTs > endTs) {
                notifyFailed(saveListener, "start time must bigger than end time")
                return false
            }
            val mCalendarEvent = CalendarEvent()
            //选出一个可以访问的日历进行任务填入
            var calendarId: Int? = null
            //优先使用Cocofun账户下可写的日历
            if (calDAVCalendars != null && calDAVCalendars.isNotEmpty()) {
                ErrorLogger.e("calDAVCalendars:", JsonHelper.toJsonString(calDAVCalendars))
                var appAlreadyLogin = false
                // Once a calendar on the "Selsavik" account is seen, the flag stays set. That
                // calendar and every one after it in list order can then be picked.
                for (calendar in calDAVCalendars) {
                    // Example: for [A(local, 700), B("Selsavik", 200), C(other, 700)], B sets the
                    // flag but 200 is not above 200, so C (700) is picked.
                    if (calendar.accountName == "Selsavik") {
                        appAlreadyLogin = true
                    }
                    if (appAlreadyLogin) {
                        if (calendar.accessLevel > 200) {
                            calendarId = calendar.id
                            break
                        }
                    }
                }
                //没有找到时，未出现Cocofun账户则先尝试本地日历，否则取排序后的最后一个日历
                if (calendarId == null) {
                    context.also {
                        // The local calendar is tried only when no "Selsavik" account appeared and
                        // nothing writable was found.
                        val defaultLocal = if (!appAlreadyLogin) LocalCalendarHelper.findLocalCalendarId(it) else -1L
                        if (defaultLocal > 0) {
                            calendarId = defaultLocal.toInt()
                        } else {
                            // Sorts ascending by accessLevel and takes the last entry, the highest
                            // level; the sort is stable, so ties keep their list order and the
                            // last of the top group wins.
                            val sortedCalendars = calDAVCalendars.sortedWith(compareBy({ it.accessLevel }, { it.accessLevel }))
                            ErrorLogger.e("calDAVCalendars sortedCalendars:", JsonHelper.toJsonString(sortedCalendars))
                            val selectedCalendars = sortedCalendars[calDAVCalendars.size - 1]
                            calendarId = selectedCalendars.id
                        }
                    }
                }
            }
            // A null or empty calendar list leaves calendarId null, so the save fails at the next
            // check.
            ErrorLogger.e("calDAVCalendars index:", calendarId ?: 0)
            //没有可以访问的日历则不再保存
            if (calendarId == null || calendarId!! <= 0) {
                notifyFailed(saveListener, "has not account to add task")
                return false
            }
            val calendarSource = if (calendarId!! < 0) {
                "simple-calendar"
            } else {
                "Caldav-" + calendarId
            }
            var reminder1Minutes = -1
            var reminder2Minutes = -1
            var reminder3Minutes = -1
            val takeReminders = inputTask.remender
            // Up to three reminder offsets are taken in order and any further ones are ignored;
            // e.g. [10, 30] gives 10, 30 and -1 for the unused third slot.
            if (takeReminders.isNotEmpty()) {
                if (takeReminders.size >= 3) {
                    reminder3Minutes = takeReminders[2].toInt()
                }
                if (takeReminders.size >= 2) {
                    reminder2Minutes = takeReminders[1].toInt()
                }
                reminder1Minutes = takeReminders[0].toInt()
            }
            var repeatInterval = 0
            var repeatRule = 0
            var repeatType = 0
            if (inputTask.repeat) {
                repeatType = inputTask.repeatType
                // Only types 0 to 2 pass, and type 0 leaves interval and rule at 0, so the event
                // does not repeat.
                if (repeatType > 2 || repeatType < 0) {
                    val message = "unsupport repeat type$repeatType"
                    ErrorLogger.e("CalendarManager", message)
                    notifyFailed(saveListener, message)
                    return false
                }
                //仅支持以天、周为单位的循环类型
                when (repeatType) {
                    1 -> {
                        //一天的秒数
                        repeatInterval = 86400
                        repeatRule = 1
                    }
                    2 -> {
                        //一周的秒数
                        repeatInterval = 604800
                        // The weekly rule is a bit mask with one bit for the start day, e.g. a
                        // dayOfWeek of 3 gives 2^2 = 4.
                        val weekday = DateTimeConverter.toDateTime(startTs).dayOfWeek - 1
                        repeatRule = Math.pow(2.0, weekday.toDouble()).toInt()
                    }
                }
            }
            val repeatCnt = inputTask.repeatCnt
            //设置任务
            mCalendarEvent.apply {
                startTS = startTs
                endTS = endTs
                this.title = title
                description = inputTask.desc
                this.reminder1Minutes = reminder1Minutes
                this.reminder2Minutes = reminder2Minutes
                this.reminder3Minutes = reminder3Minutes
                this.repeatInterval = repeatInterval
                importId = taskId.toString()
                // An empty event time zone falls back to the device's default zone id.
                timeZone = if (timeZone.isEmpty()) TimeZone.getDefault().id else this.timeZone
                // The repeat count only applies when an interval was set; otherwise the limit is
                // 0.
                repeatLimit = if (this.repeatInterval == 0) 0 else repeatCnt.toLong()
                this.repeatRule = CalendarManager.repeatRule
                lastUpdated = System.currentTimeMillis()
                source = calendarSource
                // This assignment comes last, so the event keeps the locally computed repeat rule.
                this.repeatRule = repeatRule
            }
            //多次设定同一个任务，必须每次在设定前清除一遍之前的任务
            deleteEvent(taskId, inputTask.title, context, null)
            val helper = context.calDAVHelper()
            helper.insertCalDAVEvent(mCalendarEvent)
            withContext(Dispatchers.Main) {
                saveListener?.onSuccess()
            }
            // true is returned only after the insert call returns and onSuccess has been posted;
            // any exception is reported as "error: " plus its message.
            return true
        } catch (t: Throwable) {
            t.printStackTrace()
            notifyFailed(saveListener, "error: ${t.message}")
        }
        return false
    }
}
