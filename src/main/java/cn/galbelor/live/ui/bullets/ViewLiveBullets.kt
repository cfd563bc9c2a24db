/*
 * Shows a live room's message list (bullets) as a bottom-anchored RecyclerView, with a floating
 * "new bullets" button that appears when the user has scrolled away from the newest rows. bind()
 * observes the view model's newAction stream and routes each message in a fixed order: lucky gifts
 * and gifts go to per-type BulletQueue lists that merge combos by continueId, and praises float
 * bubbles, with every tenth one also becoming an image bullet. A user message arriving soon after
 * a trailing action-801 row can be merged with that row, and anything left is appended by
 * addAction. The view model's actions list is shared with BulletsAdapter; adapter positions are
 * announcementsCount plus the action index, and the list is capped at 200 rows. Until bind() runs,
 * viewModel and adapter are null and most calls do nothing.
 */
package cn.galbelor.live.ui.bullets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.live.controller.long_connection.actions.FollowGuideAction
import cn.galbelor.live.controller.long_connection.actions.GiftAction
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction
import cn.galbelor.live.controller.long_connection.actions.UserAction
import cn.galbelor.live.controller.long_connection.actions.UserEnterAction
import cn.galbelor.live.controller.long_connection.actions.UserPraiseAction
import cn.galbelor.live.ui.bullets.adapter.BulletsAdapter
import cn.galbelor.live.ui.bullets.utils.LiveBulletsItemDecoration
import cn.galbelor.live.ui.bullets.utils.LiveBulletsLayoutManager
import cn.galbelor.live.ui.bullets.viewmodel.LiveBulletsViewModel
import cn.galbelor.live.ui.views.OnUserClickedListener
import cn.galbelor.live.ui.views.ViewLiveBubbles
import cn.galbelor.live.ui.widgets.NestRecyclerView
import util.DensityUtils
import app.live.core.net.ResultCallback
import shared.kit.live.ui.bullets.queue.BulletQueue
import lib.sdk.live.util.ClickDebounceUtils
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils
import java.util.LinkedList

/**
 * 直播间弹幕列表
 */
class ViewLiveBullets(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs), View.OnClickListener, View.OnLongClickListener {

    /**
     * 使用 `观察模型 + notifyItem` 机制的List
     */
    private var recyclerView: NestRecyclerView? = null
    /**
     * Shown by addAction when the last visible row is more than two rows behind the end. Tapping
     * it scrolls to the last row and hides it, and an idle scroll that stops near the end also
     * hides it.
     */
    private var newBulletsButton: TextView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: BulletsAdapter? = null
    private var bubbles: ViewLiveBubbles? = null
    /**
     * Set only by the scroll listener: true while dragging or when stopped away from the end.
     * While true, new rows are added without auto-scrolling.
     */
    private var scrolling = false
    private var viewModel: LiveBulletsViewModel? = null
    private var userClickedListener: OnUserClickedListener? = null

    /**
     * 礼物优化
     */
    // 幸运礼物队列
    private val luckyGiftList = LinkedList<LuckyGiftAction>()

    // 幸运礼物队列处理器
    private val luckyGiftQueue =
        BulletQueue(this, luckyGiftList)

    // 普通礼物队列
    private val giftList = LinkedList<GiftAction>()

    // 礼物队列处理器
    private val giftQueue = BulletQueue(this, giftList)

    /**
     * Builds the RecyclerView and button at construction; the adapter is attached later in bind().
     */
    init {
        initViews(context)
    }

    private fun getActionsSize(): Int {
        return viewModel?.actions?.size ?: 0
    }

    /**
     * Announcement rows take adapter positions 0 to count-1, so every action row is offset by this
     * value.
     */
    private fun getAnnouncementsCount(): Int {
        return viewModel?.announcementsCount ?: 0
    }

    /**
     * 重新计算公告数量
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAnnouncements(announcements: Array<String>?) {
        viewModel?.announcements = announcements
        if (announcements != null) {
            viewModel?.announcementsCount = announcements.size
        } else {
            viewModel?.announcementsCount = 0
        }
        // A full refresh is needed because a changed announcement count shifts the position of
        // every action row.
        adapter?.notifyDataSetChanged()
    }

    fun setViewLiveBubbles(bubble: ViewLiveBubbles?) {
        this.bubbles = bubble
    }

    /**
     * 新增弹幕，同步数据至 ViewModel并通过Adapter刷新显示
     */
    fun addAction(action: LiveBroadcastAction?) {
        if (action == null) {
            return
        }
        LogUtils.log(
            "ViewLiveBullets",
            "announcementsCount:${getAnnouncementsCount()} , actionsSize:${getActionsSize()}, is scroll:$scrolling"
        )
        viewModel?.actions?.add(action)
        // Falls back to 0 only when layoutManager is null; with nothing laid out the layout
        // manager itself returns -1, which also shows the button.
        val lastVisibleItemPosition: Int = layoutManager?.findLastVisibleItemPosition() ?: 0
        // The "new bullets" button appears when the last visible position is more than two rows
        // behind the total row count, announcements included.
        newBulletsButton?.visibility =
            if (lastVisibleItemPosition < getAnnouncementsCount() + getActionsSize() - 2) View.VISIBLE else View.GONE
        // Keeps the list at 200 rows by dropping the oldest action, which sits just after the
        // announcements. Example: 3 announcements + 198 actions = 201, so the action at position 3
        // is removed and the new row is reported at 199, the last of the remaining 200.
        if (getAnnouncementsCount() + getActionsSize() > 200) {
            viewModel?.actions?.pollFirst()
            adapter?.notifyItemRemoved(
                getAnnouncementsCount()
            )
            adapter?.notifyItemInserted(199)
        } else {
            // The appended action is the last row: total rows minus one.
            adapter?.notifyItemInserted(getAnnouncementsCount() + getActionsSize() - 1)
        }
        // Auto-scroll only while the user is not browsing older rows.
        if (!scrolling) {
            recyclerView?.smoothScrollToPosition(getAnnouncementsCount() + getActionsSize() - 1)
        }
    }

    /**
     * 点赞消息：每第十次点赞加入一条带图弹幕，每次都飘一个气泡
     */
    fun dealWithUserPraise(action: LiveBroadcastAction): Boolean {
        // Returns true for every praise, so praises never reach the generic append path directly.
        if (action is UserPraiseAction) {
            val src = action.index
            // The last digit of index decides whether to add a bullet, and the tens digit picks
            // the image. Example: index 130 gives value 0 and thumb 3, so image 3 is loaded and a
            // bullet is added; index 137 only floats bubble 3.
            val value = src % 10L
            val thumb = (src / 10L % 10L).toInt()
            if (value == 0L) {
                // The image loads asynchronously and the bullet is appended from the callback, so
                // it can land after later messages. On failure the bullet is dropped.
                bubbles?.loadImg(thumb, object : ResultCallback<Bitmap?>() {
                    override fun onSuccess(bitmap: Bitmap?) {
                        action.bitmap = bitmap
                        addAction(action)
                    }

                    override fun onFailure(t: Throwable) {}
                })
            }
            bubbles?.addBubble(thumb)
            return true
        }
        return false
    }

    /**
     * 礼物消息：按 continueId 合并连击后交给队列处理
     */
    fun dealWithGiftAction(action: LiveBroadcastAction): Boolean {
        if (action !is GiftAction) {
            return false
        }
        LogUtils.log("ViewLiveBullets", "dealWithGiftAction2 action:" + action.continueId)
        val giftAction = action
        // The timestamp is written onto the received object itself, not onto a copy.
        giftAction.revTimeStamp = System.currentTimeMillis()
        // A gift without a continueId is consumed here and never displayed.
        if (TextUtils.isEmpty(giftAction.continueId)) {
            LogUtils.log("ViewLiveBullets", ("continueId empty"))
            return true
        }
        // Scans from newest to oldest. The first entry of the same combo is replaced by the new
        // action, which moves to the tail, so each combo keeps a single pending entry. Removing
        // while iterating is safe only because the loop breaks right away.
        var iterator = giftList.listIterator(giftList.size)
        var found = false
        while (iterator.hasPrevious()) {
            val giftActionOld = iterator.previous()
            if (giftAction.continueId == giftActionOld.continueId) {
                giftList.remove(giftActionOld)
                giftList.add(giftAction)
                // When the queue's current combo is the one just updated, it is stopped and
                // started again; otherwise it is only started if idle.
                if (giftAction.continueId == giftQueue.currentContinueId) {
                    giftQueue.stop()
                    giftQueue.start()
                }
                if (!giftQueue.isRunning()) {
                    giftQueue.start()
                }
                found = true
                break
            }
        }
        // A new combo is appended, and the queue is started if it is not already running.
        if (!found) {
            giftList.add(giftAction)
            if (!giftQueue.isRunning()) {
                giftQueue.start()
            }
            return true
        }
        return true
    }

    /**
     * 幸运礼物：同一连击的中奖金额累加后交给队列处理
     */
    fun dealWithLuckyGiftAction(action: LiveBroadcastAction): Boolean {
        if (action !is LuckyGiftAction) {
            return false
        }
        LogUtils.log("ViewLiveBullets", "dealWithLuckyGiftAction action:" + action.continueId)
        // A data-class copy, so adding prizes below does not alter the received action object.
        val luckyGiftAction = action.copy()
        luckyGiftAction.revTimeStamp = System.currentTimeMillis()
        if (TextUtils.isEmpty(luckyGiftAction.continueId)) {
            // Unlike plain gifts, a lucky gift without a continueId is shown right away as an
            // ordinary bullet.
            addAction(luckyGiftAction)
            return true
        }
        var iterator = luckyGiftList.listIterator(luckyGiftList.size)
        var found = false
        while (iterator.hasPrevious()) {
            val old = iterator.previous()
            if (luckyGiftAction.continueId == old.continueId) {
                luckyGiftList.remove(old)
                // Prizes add up across the combo. Example: a queued entry with 50 and a new one
                // with 20 leave a single entry with 70.
                luckyGiftAction.luckPrize += old.luckPrize
                luckyGiftList.add(luckyGiftAction)
                if (luckyGiftAction.continueId == luckyGiftQueue.currentContinueId) {
                    luckyGiftQueue.stop()
                    luckyGiftQueue.start()
                }
                if (!luckyGiftQueue.isRunning()) {
                    luckyGiftQueue.start()
                }
                found = true
                break
            }
        }
        if (!found) {
            luckyGiftList.add(luckyGiftAction)
            if (!luckyGiftQueue.isRunning()) {
                luckyGiftQueue.start()
            }
            return true
        }
        return true
    }

    /**
     * 上一条是进场消息且相隔不到十秒时：新的进场消息替换它，其他用户消息插到它前面
     */
    fun mergeIntoLastAction(action: LiveBroadcastAction): Boolean {
        val actions = viewModel?.actions ?: return false
        val last: LiveBroadcastAction = actions.peekLast() ?: return false
        // Merging applies only when the newest row has action code 801.
        if (last.action != 801) {
            return false
        }
        // Enter actions from users flagged isFcMember are never merged; they fall through to
        // addAction.
        if (action is UserEnterAction && (action as UserEnterAction).user.isFcMember) {
            return false
        }
        if (action !is UserAction) {
            return false
        }
        val userAction: UserAction? = action
        // Example: last.ts 1000 and new ts 8000 differ by 7000, which is under 10 000, so the two
        // are merged. A gap of 10 000 or more returns false and the action is appended normally.
        if (userAction!!.ts - last.ts < 10 * 1000) {
            if (action.action != 801) {
                // Other user messages go just before the trailing 801 row, which stays last. After
                // the add, the new row's position is total minus two.
                viewModel?.actions?.add(getActionsSize() - 1, action)
                if (getAnnouncementsCount() + getActionsSize() > 200) {
                    viewModel?.actions?.pollFirst()
                    adapter?.notifyItemRemoved(
                        getAnnouncementsCount()
                    )
                    // After trimming to 200 rows, the inserted row is at 198 and the 801 row at
                    // 199.
                    adapter?.notifyItemInserted(198)
                } else {
                    adapter?.notifyItemInserted(
                        getAnnouncementsCount() + getActionsSize() - 2
                    )
                }
                if (!scrolling) {
                    recyclerView?.smoothScrollToPosition(getAnnouncementsCount() + getActionsSize() - 1)
                }
            } else {
                // A newer 801 replaces the trailing one, so the row count does not change and only
                // the last position is refreshed.
                viewModel?.actions?.pollLast()
                viewModel?.actions?.add(action)
                adapter?.notifyItemChanged(getActionsSize() + getAnnouncementsCount() - 1)
            }
            return true
        }
        return false
    }

    override fun onClick(view: View) {
        if (userClickedListener == null) {
            return
        }
        // The clicked view's tag must hold a UserAction; any other tag is ignored.
        val action = view.tag as? LiveBroadcastAction
        if (action != null && action is UserAction) {
            // Debounced per user mid, so repeated taps on the same user are dropped.
            if (ClickDebounceUtils.canClick(action.user.mid)) {
                userClickedListener?.onUserClicked(
                    action.user.mid,
                    null,
                    action.id,
                    "click_chatname"
                )
            } else {
                return
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops both gift queues when the view leaves the window. They start again only when a
        // later gift arrives through dealWithGiftAction or dealWithLuckyGiftAction.
        giftQueue.stop()
        luckyGiftQueue.stop()
    }

    constructor(context: Context) : this(context, null)

    /**
     * Every path returns false, so the long press is never reported as consumed.
     */
    override fun onLongClick(view: View): Boolean {
        if (userClickedListener == null) {
            return false
        }
        val action = view.tag as? LiveBroadcastAction
        if (action != null && action is UserAction) {
            if (ClickDebounceUtils.canClick(action.user.mid)) {
                userClickedListener?.onUserLongClicked(
                    action.user.name
                )
            } else {
                return false
            }
        }
        return false
    }

    fun initViews(context: Context) {
        recyclerView = NestRecyclerView(context)
        // With no item animator, trimming and inserting at the 200-row cap show without animation.
        recyclerView!!.setItemAnimator(null)
        recyclerView!!.setNestAble(false)
        recyclerView!!.isNestedScrollingEnabled = false
        recyclerView!!.addItemDecoration(LiveBulletsItemDecoration())
        layoutManager = LiveBulletsLayoutManager(context)
        // Stacks content from the bottom, as in a chat, so a few rows sit at the lower edge.
        layoutManager!!.setStackFromEnd(true)
        recyclerView!!.layoutManager = layoutManager
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val lastVisibleItemPosition: Int? = layoutManager?.findLastVisibleItemPosition()
                        LogUtils.log(
                            "ViewLiveBullets",
                            "onScrollStateChanged pos:" + lastVisibleItemPosition + ", actions size:" + viewModel?.actions?.size
                        )
                        // Coming to rest within two rows of the end counts as following the list
                        // again: auto-scroll resumes and the button hides. Example: 2
                        // announcements + 30 actions, last visible 30 >= 30, so scrolling becomes
                        // false.
                        if ((lastVisibleItemPosition ?: 0) >= getAnnouncementsCount() + (viewModel?.actions?.size ?: 0) - 2) {
                            scrolling = false
                            newBulletsButton?.visibility = View.GONE
                        } else {
                            scrolling = true
                        }
                    }
                    // Set as soon as dragging starts, so incoming messages do not scroll the list
                    // under the user's finger.
                    RecyclerView.SCROLL_STATE_DRAGGING -> scrolling = true
                    else -> {
                    }
                }
            }
        })
        newBulletsButton = TextView(context)
        newBulletsButton!!.text = ResourceUtils.getString(cn.galbelor.live.R.string.live_new_bullets)
        newBulletsButton!!.setTextColor(Color.parseColor("#00da7e"))
        newBulletsButton!!.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            cn.galbelor.live.R.mipmap.ic_live_watch_new,
            0
        )
        newBulletsButton!!.setBackgroundResource(cn.galbelor.live.R.drawable.live_bullets_new_btn_bg)
        newBulletsButton!!.setPadding(
            DensityUtils.dp2px(8f),
            DensityUtils.dp2px(3f),
            DensityUtils.dp2px(6f),
            DensityUtils.dp2px(4f)
        )
        newBulletsButton!!.gravity = Gravity.CENTER_VERTICAL
        // Scrolls to the final row. The scrolling flag is cleared later by the idle-state check
        // once the scroll settles.
        newBulletsButton!!.setOnClickListener {
            val rvBullets: RecyclerView? = recyclerView
            if (rvBullets != null) {
                rvBullets.smoothScrollToPosition(
                    getAnnouncementsCount() + (viewModel?.actions?.size ?: 0) - 1
                )
            }
            newBulletsButton?.visibility = View.GONE
        }
        // Hidden at first and pinned to the bottom-start corner over the list.
        newBulletsButton!!.visibility = GONE
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(26f))
        layoutParams.gravity = Gravity.BOTTOM or Gravity.START
        addView(newBulletsButton, layoutParams)
    }

    /**
     * 绑定 ViewModel，监听新消息并设置 Adapter
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bind(activity: FragmentActivity, vm: LiveBulletsViewModel, isAnchor: Boolean) {
        this.viewModel = vm
        // The observer is tied to the activity's lifecycle. The routing order matters, because
        // each handler that returns true ends processing of the action.
        vm.newAction
            .observe(activity, Observer { action: LiveBroadcastAction? ->
                LogUtils.log("ViewLiveBullets", "action:" + action)
                if (action == null) {
                    // A null action clears all actions but keeps the announcements.
                    viewModel?.actions?.clear()
                    adapter?.notifyDataSetChanged()
                    return@Observer
                }
                if (dealWithLuckyGiftAction(action)) {
                    return@Observer
                }
                if (dealWithGiftAction(action)) {
                    return@Observer
                }
                if (dealWithUserPraise(action)) {
                    return@Observer
                }
                if (action is UserAction) {
                    // User messages with no user or an empty name are dropped before any merging.
                    if (action.user == null || TextUtils.isEmpty((action as UserAction).user.name)) {
                        return@Observer
                    }
                }
                if (mergeIntoLastAction(action)) {
                    return@Observer
                }
                addAction(action)
            })
        if (recyclerView != null) {
            // The adapter is created only if initViews has already built the RecyclerView. This
            // view serves as its click and long-click listener.
            adapter = BulletsAdapter(activity, isAnchor, viewModel)
            adapter!!.onItemClickListener = this
            adapter!!.onItemLongClickListener = this
            recyclerView!!.adapter = adapter
        }
    }

    fun setAnchorMid(anchorMid: Long) {}
    /**
     * Every FollowGuideAction whose user mid equals mid is updated, and its row refreshed at the
     * announcement offset plus its index. A missing user counts as mid 0.
     */
    fun updateFollowState(mid: Long, followed: Boolean) {
        if (viewModel == null) return
        val actions = viewModel?.actions ?: return
        if (actions.isEmpty()) {
            return
        }
        for (i in actions.indices) {
            val action = viewModel?.actions?.get(i)
            if (action is FollowGuideAction) {
                if (((action as FollowGuideAction).user?.mid ?: 0L) == mid) {
                    (action as FollowGuideAction).followed = true
                    if (adapter != null) {
                        (action as FollowGuideAction).followed = followed
                        adapter?.notifyItemChanged(getAnnouncementsCount() + i)
                    }
                }
            }
        }
    }

    /**
     * With no listener set, clicks and long clicks on rows do nothing.
     */
    fun setOnUserClickedListener(l: OnUserClickedListener?) {
        this.userClickedListener = l
    }
}
