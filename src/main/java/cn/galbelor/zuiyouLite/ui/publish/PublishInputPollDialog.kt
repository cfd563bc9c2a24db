/*
 * Bottom-anchored dialog for entering a poll title and up to four option texts, which hands its
 * result to a PollCallback when it closes. itemDataList holds the option texts and itemViewList
 * the four option views at matching indices. Each view's listener writes into the list,
 * refreshItemShow redraws the views from the list, and refreshConfirmShow enables confirm only
 * when the title, every option and the option count allow it. Confirm checks every text with
 * checkOpt and rejects duplicates with checkIsSame before storing pollData. Every dismissal passes
 * pollData to the callback.
 */
package cn.galbelor.zuiyouLite.ui.publish

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import cn.galbelor.zuiyouLite.databinding.LayoutPublishInputPollBinding
import cn.galbelor.zuiyouLite.ui.publish.entity.PollData
import cn.galbelor.zuiyouLite.ui.publish.widget.ItemInputPoll
import utils.ActivityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.PollListener
import analytics.log.ErrorLogger
import sg.selsavik.R
import util.ToastUtils
import java.util.LinkedHashSet
import java.util.regex.Pattern

class PublishInputPollDialog(ctx: Context) : AlertDialog(ctx, R.style.Trihedron_CollectDialog) {

    /**
     * Inflated without a parent; initDialog attaches it as the dialog's content view.
     */
    private val binding = LayoutPublishInputPollBinding.bind(
        View.inflate(
            context,
            R.layout.layout_publish_input_poll,
            null
        )
    )

    /**
     * Cancelled in the dismiss listener.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Filled by initItem with item0 to item3 in that order, so view i shows itemDataList[i].
     */
    private val itemViewList = arrayListOf<ItemInputPoll>()

    /**
     * Set by initPollShow or by a successful confirm; passed to the callback on every dismissal,
     * so back reports whatever it held before.
     */
    private var pollData: PollData? = null

    /**
     * Starts as two empty strings; refreshItemShow indexes four views and four hints with it, so
     * it must hold at most four entries.
     */
    private val itemDataList = arrayListOf<String>()

    /**
     * Assigned in showDialog before show(), so the dismiss listener can reach it.
     */
    private var callback: PollCallback? = null

    /**
     * Views and the title watcher are wired before initItem adds the two starting entries and
     * draws them.
     */
    init {
        initDialog()
        initView()
        initItem()
    }

    /**
     * Errors from dismissing are reported instead of thrown.
     */
    private fun hideDialog() {
        try {
            dismiss()
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
    }

    private fun initDialog() {
        window?.apply {
            setDimAmount(0.6f)
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            decorView.background = ColorDrawable(Color.TRANSPARENT)
            // If the window has no attributes, return@apply skips only the full-width setting.
            attributes = (attributes ?: return@apply).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Runs on back, on a successful confirm and on any other dismissal.
        setOnDismissListener {
            callback?.onPollResult(pollData)
            ioScope.cancel()
        }
        setView(binding.root)
    }

    private fun initItem() {
        binding.item0.setPollListener(object : PollListener {
            override fun onInputChanged(str: String?) {
                // Empty or null input is stored as "", which keeps confirm disabled.
                itemDataList[0] = if (TextUtils.isEmpty(str)) "" else str!!
                refreshConfirmShow()
            }

            override fun onDelete() {
                // Later entries shift down one index; refreshItemShow then rewrites every visible
                // view so the texts line up again.
                itemDataList.removeAt(0)
                refreshItemShow()
            }
        })
        itemViewList.add(binding.item0)

        binding.item1.setPollListener(object : PollListener {
            override fun onInputChanged(str: String?) {
                itemDataList[1] = if (TextUtils.isEmpty(str)) "" else str!!
                refreshConfirmShow()
            }

            override fun onDelete() {
                itemDataList.removeAt(1)
                refreshItemShow()
            }
        })
        itemViewList.add(binding.item1)

        binding.item2.setPollListener(object : PollListener {
            override fun onInputChanged(str: String?) {
                // The write is skipped while the list has no third entry, so a change from this
                // view cannot index past the list.
                if (itemDataList.size >= 3) {
                    itemDataList[2] = if (TextUtils.isEmpty(str)) "" else str!!
                }
                refreshConfirmShow()
            }

            override fun onDelete() {
                itemDataList.removeAt(2)
                refreshItemShow()
            }
        })
        itemViewList.add(binding.item2)

        binding.item3.setPollListener(object : PollListener {
            override fun onInputChanged(str: String?) {
                if (itemDataList.size >= 4) {
                    itemDataList[3] = if (TextUtils.isEmpty(str)) "" else str!!
                }
                refreshConfirmShow()
            }

            override fun onDelete() {
                itemDataList.removeAt(3)
                refreshItemShow()
            }
        })
        itemViewList.add(binding.item3)

        itemDataList.add("")
        itemDataList.add("")

        // With two entries, views 2 and 3 are hidden and append stays visible.
        refreshItemShow()
    }

    /**
     * Replaces the starting entries with the poll's title and options so an existing poll can be
     * edited.
     */
    private fun initPollShow(pollData: PollData) {
        this.pollData = pollData
        val title = if (TextUtils.isEmpty(pollData.title)) "" else pollData.title
        binding.input.setText(title)
        // Places the cursor after the pre-filled title.
        binding.input.setSelection(title.length)
        itemDataList.run {
            clear()
            addAll(pollData.itemList)
            refreshItemShow()
        }
    }

    private fun initView() {
        val onClickListener = View.OnClickListener {
            when (it.id) {
                R.id.back -> {
                    hideDialog()
                }
                R.id.confirm -> {
                    // Checks run in order: title, then each option, then duplicates. The first
                    // failure shows a toast and leaves the dialog open.
                    val title = binding.input.text.toString()
                    if (!checkOpt(title)) {
                        ToastUtils.show(context.getString(R.string.post_vote_only_num_and_english))
                        return@OnClickListener
                    }
                    for (item in itemDataList) {
                        if (!checkOpt(item)) {
                            ToastUtils.show(context.getString(R.string.post_vote_only_num_and_english))
                            return@OnClickListener
                        }
                    }
                    if (checkIsSame(itemDataList)) {
                        ToastUtils.show(context.getString(R.string.post_vote_no_same_vote))
                        return@OnClickListener
                    }
                    // The title is never empty here, because confirm is disabled while it is
                    // empty, so this normally builds a PollData.
                    pollData = if (TextUtils.isEmpty(title)) null else PollData(title, itemDataList)
                    hideDialog()
                }
                R.id.item_append -> {
                    // After the add, size - 1 is the new entry's index, for example 2 when growing
                    // from two options; that view is cleared and focused before it is shown.
                    itemDataList.add("")
                    itemViewList[itemDataList.size - 1].setInputText("")
                    itemViewList[itemDataList.size - 1].requestInputFocus()
                    refreshItemShow()
                }
            }
        }
        binding.back.setOnClickListener(onClickListener)
        binding.confirm.setOnClickListener(onClickListener)
        binding.itemAppend.setOnClickListener(onClickListener)
        // The title changes the confirm state, so every edit re-evaluates it.
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshConfirmShow()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * For example, ["a", ""] with title "q" disables confirm because one option is empty, and
     * ["a"] disables it because fewer than two options exist.
     */
    private fun refreshConfirmShow() {
        val sizeEnough = itemDataList.size >= 2
        var isEnough = false
        // isEnough becomes true if any option is empty; return@forEach only moves on to the next
        // element.
        itemDataList.forEach {
            if (it.isEmpty()) {
                isEnough = true
                return@forEach
            }
        }
        val titleEnough = binding.input.text.toString().isNotEmpty()
        val confirmEnable = sizeEnough && titleEnough && !isEnough
        binding.confirm.isSelected = confirmEnable
        binding.confirm.isEnabled = confirmEnable
        binding.confirm.isClickable = confirmEnable
    }

    /**
     * For three entries, curNum is 2: views 2 and 3 are hidden first, then views 0 to 2 are shown,
     * filled and given hints, and all are red-marked because curNum >= 2.
     */
    private fun refreshItemShow() {
        val curNum = itemDataList.size - 1
        for (i in curNum..3) {
            itemViewList[i].visibility = View.GONE
        }
        for ((index, item) in itemDataList.withIndex()) {
            itemViewList[index].visibility = View.VISIBLE
            itemViewList[index].setInputText(item)
            itemViewList[index].setInputHint(HINT_ARRAY[index])
            // Red marking applies only when three or four options exist.
            itemViewList[index].setRedMarked(curNum >= 2)
        }
        // Append is offered only while there are fewer options than option views.
        binding.itemAppend.visibility = if (itemDataList.size < itemViewList.size) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // Opens the keyboard shortly after showing, then reveals the content
    private fun showKeyboard() {
        // Runs on the main dispatcher, so the view calls happen on the UI thread; the content
        // appears about 240 ms after launch.
        MainScope().launch {
            delay(120)
            ActivityHelper.showSoftInput(binding.input)
            delay(120)
            binding.rootLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Compares trimmed texts, so ["a", "a "] collapses to one set entry and returns true; a null
     * or empty list returns false.
     */
    fun checkIsSame(mList: ArrayList<String>?): Boolean {
        if (mList.isNullOrEmpty()) {
            return false
        }
        val strList = LinkedHashSet<String>()
        strList.clear()
        for (str in mList) {
            strList.add(str.trim())
        }
        // A set smaller than the list means at least two trimmed texts were equal.
        return strList.size != mList.size
    }

    /**
     * Returns true only for a non-null, non-empty string whose every character is in regexString;
     * "" and null return false.
     */
    fun checkOpt(str: String?): Boolean {
        val strEmpty = str.isNullOrEmpty() || str.isNullOrEmpty()
        val strOpt = str?.let {
            Pattern.compile(regexString).matcher(it).matches()
        } ?: false
        return !strEmpty && strOpt
    }

    /**
     * Keyboard-hiding errors are reported so that super.dismiss() still runs.
     */
    override fun dismiss() {
        try {
            ActivityHelper.hideSoftInput(binding.input)
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
        super.dismiss()
    }

    /**
     * rootLayout stays invisible until showKeyboard reveals it; pre-filling happens before show()
     * so the first frame already holds the poll.
     */
    private fun showDialog(callback: PollCallback, pollData: PollData?) {
        this.callback = callback
        binding.rootLayout.visibility = View.INVISIBLE
        if (pollData != null) {
            initPollShow(pollData)
        }
        try {
            show()
            showKeyboard()
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
    }

    companion object {
        /**
         * Entry i is the hint for option view i, so the array length matches the four option
         * views.
         */
        private val HINT_ARRAY = arrayOf(
            R.string.publish_input_poll_hint_0,
            R.string.publish_input_poll_hint_1,
            R.string.publish_input_poll_hint_2,
            R.string.publish_input_poll_hint_3
        )

        // Letters, digits, spaces and common punctuation allowed in poll texts
        val regexString by lazy {
            "[A-Za-z0-9!@#%^&*()?？<>《》！…，,。.+-=~:：'\"“”～_/ ]+"
        }

        /**
         * Exposed as a static method for Java callers; it forwards to showDialog2.
         */
        @JvmStatic
        fun showDialog(
            context: Context,
            data: PollData?,
            callback: PollCallback
        ) {
            showDialog2(context, data, callback)
        }

        /**
         * Builds a new dialog on each call, so no state carries over between showings.
         */
        fun showDialog2(
            context: Context,
            pollData: PollData?,
            callback: PollCallback
        ) {
            PublishInputPollDialog(context).showDialog(callback, pollData)
        }
    }

}
