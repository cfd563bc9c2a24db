/*
 * Keeps a stack of visited pages so the current and previous page can be reported as short names.
 * getActivityName maps each activity to a name from the table filled when the companion
 * initialises, and unregistered activities become "other". pushActivity adds a node,
 * popUntilActivity trims the stack down to a given activity, addFragment prepends fragment tags to
 * the top node, and getCurrentPage and getPreviousPage read from the top. Every method uses the
 * one companion ReentrantLock around the shared static stack, and each of the three mutators logs
 * the resulting stack in its finally block.
 */
package cn.galbelor.zuiyouLite.app

import android.app.Activity
import android.text.TextUtils
import analytics.log.XlogLogger
import cn.galbelor.zuiyouLite.feature.splash.SplashActivity
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail
import cn.galbelor.zuiyouLite.ui.detail.review.ActivityCommentDetail
import cn.galbelor.zuiyouLite.ui.follow.search.SearchActivity
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity
import cn.galbelor.zuiyouLite.ui.message.ChatActivity
import cn.galbelor.zuiyouLite.ui.publish.PostPublishActivity
import cn.galbelor.zuiyouLite.ui.publish.media.MediaSelectForPublishActivity
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.TopicSelectTabActivity
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity
import java.util.ArrayDeque
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock

class PageRecordQueue {

    companion object {
        @JvmField
        val instance = PageRecordQueue()
        /**
         * Guards pageStack for all methods, because ArrayDeque has no synchronisation of its own.
         */
        val lock = ReentrantLock()

        //忽略记录的activity
        private val ignoredActivities = setOf<String>(
        )

        //注册的所有activity----------------------------
        private val activityNames = mutableMapOf<String, String>()

        //页面栈，栈顶为当前页面
        private val pageStack = ArrayDeque<PageNode>()

        /**
         * Runs after the properties above are initialised, so the name table is filled before any
         * lookup through instance.
         */
        init {
            instance.registerActivityNames()
        }
    }

    /**
     * Keys are simple class names, so activities with the same simple name in different packages
     * would share an entry.
     */
    private fun registerActivityNames() {
        activityNames[SplashActivity::class.simpleName as String] = "splash"
        activityNames[ActivityPostDetail::class.simpleName as String] = "postdetail"
        activityNames[ActivityCommentDetail::class.simpleName as String] = "commentdetail"
        activityNames[TopicDetailActivity::class.simpleName as String] = "topicdetail"
        activityNames[PostPublishActivity::class.simpleName as String] = "publisher"
        activityNames[MediaSelectForPublishActivity::class.simpleName as String] = "mediabrows"
        activityNames[SearchActivity::class.simpleName as String] = "search"
        activityNames[TopicSelectTabActivity::class.simpleName as String] = "selecttopic"
        activityNames[ChatActivity::class.simpleName as String] = "msg-pesan-detail"
        activityNames[DownloadingTaskActivity::class.simpleName as String] = "download"
    }


    /**
     * 获取某个activity名字，没有命中的为other
     */
    private fun getActivityName(activity: Activity): String {
        // The registered name is checked first, then the ignore set (giving ""), and anything else
        // becomes "other"; e.g. the splash activity yields "splash" and an unknown one yields
        // "other".
        var class_name = activity.javaClass.simpleName
        if (activityNames.containsKey(class_name)) {
            class_name = activityNames[class_name].toString()
        } else {
            if (ignoredActivities.contains(class_name)) class_name = "" else class_name = "other"
        }
        return class_name
    }


    /**
     *
     * 清空所有记录
     */
    fun clearPages() {
        // Failures are logged and swallowed, and the lock is released in finally.
        try {
            lock.lock()
            pageStack.clear()
        } catch (ex: Throwable) {
            XlogLogger.logDebug("PageRecordQueue", "pageStack.clear() exception : ${ex.message}")
        } finally {
            lock.unlock()
        }
    }

    /**
     * Pushes a new node for ac with an empty fragment list; duplicates are allowed, so two
     * unregistered pages give two "other" nodes.
     */
    public fun pushActivity(ac: Activity) {
        var infoStr: String = "stack is "
        try {
            lock.lock()
            val china_name = getActivityName(ac)
            if (!TextUtils.isEmpty(china_name)) {
                pageStack.push(PageNode(activityElement = china_name, fragmentList = LinkedList()))
            }
        } catch (ex: Throwable) {
            // 异常忽略，仍输出当前栈
        } finally {
            // Printing in finally logs the stack even when the push throws, and does it before
            // unlock so the snapshot is consistent.
            pageStack.forEach { index: PageNode ->
                infoStr += index.activityElement + "\t \t"
            }
            XlogLogger.logDebug("PageRecordQueue2-create", infoStr)
            lock.unlock()
        }
    }

    /**
     * 弹出栈顶记录，直到栈顶为ac对应的页面
     */
    public fun popUntilActivity(ac: Activity) {
        var infoStr: String = "Activity Only Show stack is "
        try {
            lock.lock()
            val class_china_name = getActivityName(ac)
            if (!TextUtils.isEmpty(class_china_name)) {
                // If no node matches, the whole stack is emptied; e.g. [search, postdetail,
                // splash] (top first) with ac = splash leaves [splash]. Since every unregistered
                // activity is "other", the popping stops at the first "other" node.
                while (!pageStack.isEmpty() && pageStack.peek().activityElement != class_china_name) {
                    pageStack.pop()
                }
            }
        } catch (ex: Throwable) {
            // 异常忽略，仍输出当前栈
        } finally {
            pageStack.forEach { index: PageNode ->
                infoStr += index.activityElement + "\t \t"
            }
            XlogLogger.logDebug("PageRecordQueue2-viewCheck", infoStr)
            lock.unlock()
        }
    }

    public fun addFragment(ac: Activity, fragmentTag: String) {
        var infoStr: String = "stack is "
        try {
            lock.lock()
            val china_name = getActivityName(ac)
            if (!TextUtils.isEmpty(china_name)) {
                // On an empty stack peek gives null and the property access throws into the catch;
                // the tag is added only when the top node belongs to ac.
                val pageNode = pageStack.peek()
                if (pageNode.activityElement == china_name) {
                    // Inserting at index 0 keeps the newest fragment first; adding A then B gives
                    // [B, A].
                    pageNode.fragmentList.add(0, fragmentTag)
                }
            }
        } catch (ex: Throwable) {
            // 异常忽略，仍输出当前栈
        } finally {
            pageStack.forEach { index: PageNode ->
                infoStr += index.activityElement
                if (index.fragmentList.isNotEmpty()) {
                    infoStr += " ["
                    // Both branches print the same tags; a single tag just skips the loop.
                    if (index.fragmentList.size > 1) {
                        index.fragmentList.forEach { fragment ->
                            infoStr += fragment + " "
                        }
                    } else {
                        infoStr += index.fragmentList[0] + " "
                    }
                    infoStr += "] \t\t\t\t"
                }
                infoStr += "\t \t"
            }
            XlogLogger.logDebug("PageRecordQueue2-fragment", infoStr)
            lock.unlock()
        }
    }

    /**
     *
     * 获取当前页面path
     */

    fun getCurrentPage(): String {
        try {
            lock.lock()
            if (pageStack.isEmpty()) return ""

            val node = pageStack.peek() ?: return ""
            // The newest fragment wins over the activity name; node postdetail with [B, A] returns
            // "B".
            if (!node.fragmentList.isNullOrEmpty()) {
                return node.fragmentList.first
            }
            return node.activityElement
        } catch (ex: Throwable) {
            XlogLogger.logDebug("PageRecordQueue", "view page exception : ${ex.message}")
            return ""
        } finally {
            lock.unlock()
        }
    }

    /**
     *
     * 当前输出前一页的acitity或fragment名，
    规则：
    1、获取当前stack中记录的堆栈中的 Activity，如果Activity中的 fragment 记录 >= 2 ，直接输出 fragment 记录列表的第 2 个。
    2、如果Activity中的 fragment 记录 < 2，输出的 Activity 中上一个 Activity 的名称。
    3、如果总上一个 Activity 都不存在，直接输出空值。
     * @return 返回前一页的名字,如果没有则""
     *
     */

    fun getPreviousPage(): String {
        try {
            lock.lock()
            //先判断当前acitity的的fragment
            if (!pageStack.isEmpty()) {
                val node = pageStack.peek()
                // Rule 1: with [B, A], index 1 gives "A", the fragment added before the newest.
                if (null != node && !node.fragmentList.isNullOrEmpty() && node.fragmentList.size > 1) {
                    return node.fragmentList[1]
                }
            }
            //再找前一个activity的名称
            if (pageStack.isEmpty() || pageStack.size <= 1) {
                return ""
            }
            // ArrayDeque iterates from the top down, so index 1 is the node just below the top;
            // e.g. [postdetail, splash] picks splash, and that node's newest fragment is preferred
            // over its name.
            var index = 0
            var pageNode = pageStack.peek()
            pageStack.forEach {
                if (index == 1) pageNode = it
                index++
            }
            if (pageNode == null) {
                return ""
            }
            if (!pageNode.fragmentList.isNullOrEmpty()) {
                return pageNode.fragmentList.first
            }
            return pageNode.activityElement
        } catch (ex: Throwable) {
            XlogLogger.logDebug("PageRecordQueue", "view page exception : ${ex.message}")
            return ""
        } finally {
            lock.unlock()
        }
    }

    /**
     * Stack entry holding the mapped activity name and its fragment tags, newest first.
     */
    data class PageNode(var activityElement: String, var fragmentList: LinkedList<String>)

}
