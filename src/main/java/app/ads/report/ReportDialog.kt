/*
 * Shows a dialog where the user picks one report option from a list and, for the option with id
 * 203, types a reason of up to 200 characters. The Builder creates the dialog at once, feeds it
 * the listener and options, and hands that same instance back. The caller then opens it with
 * show() for a centred, dimmed window or with showAbove() to place it next to an anchor view. Row
 * clicks keep at most one option selected and decide whether the send button is enabled and the
 * input area is shown. Sending dismisses the dialog and passes the listener a new Option built
 * from the chosen id and reason.
 */
package app.ads.report

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melbezo.android.adapter.FlowAdapter
import cn.galbelor.zuiyouLite.data.post.ads.Option
import cn.galbelor.zuiyouLite.databinding.PopAdCommonBinding
import cn.galbelor.zuiyouLite.ui.postlist.view.AdsReportHolder
import util.DensityUtils
import app.ui.filters.MaxLengthFilter
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import app.ui.keyboard.StatusBarUtils
import sg.selsavik.R

class ReportDialog(context: Context) : Dialog(context) {
    interface OnSubmitListener {
        fun onSubmit(submitOption: Option)
    }

    /**
     * The dialog is built when the Builder is created, and each with-call changes that one
     * instance, so reportDialog always returns the same dialog however often it is read.
     */
    class Builder(context: Context) {
        private val dialog = ReportDialog(context)

        val reportDialog: ReportDialog
            get() = dialog

        fun withSubmitListener(listener: OnSubmitListener?): Builder {
            dialog.setSubmitListener(listener)
            return this
        }

        fun withOptions(options: List<Option>): Builder {
            dialog.setOptions(options)
            return this
        }

    }

    /**
     * It is inflated with a null parent, so the root's own layout_ attributes are dropped. Because
     * it is declared above the init block, it is already set when init runs.
     */
    private val _binding: PopAdCommonBinding =
        PopAdCommonBinding.bind(View.inflate(getContext(), R.layout.pop_ad_common, null as ViewGroup?))

    val binding: PopAdCommonBinding
        get() = _binding

    /**
     * Only AdsReportHolder is registered, so every row is drawn by that holder.
     */
    private val adapter: FlowAdapter = FlowAdapter.Builder().addHolder(AdsReportHolder::class.java).build()

    private var listener: OnSubmitListener? = null

    private fun setSubmitListener(listener: OnSubmitListener?) {
        this.listener = listener
    }

    /**
     * Selected and enabled are set together so the button's look always matches whether it can be
     * clicked.
     */
    private fun setSendEnabled(enable: Boolean) {
        binding.sendReport.isSelected = enable
        binding.sendReport.isEnabled = enable
    }

    /**
     * Shows the full text length in the counter only if the text holds at least one character
     * above code 32. Otherwise it shows 0. For example, "  ab " trims to "ab", so the counter
     * reads 5/200, spaces included. For "   ", start runs past end to 3, the trimmed text is
     * empty, and the counter reads 0/200.
     */
    private fun onEditTextChanged() {
        var inputCount = 0
        if (!TextUtils.isEmpty(binding.reportEdit.text)) {
            val reasonMsg = binding.reportEdit.text.toString()
            var start = 0
            var end = reasonMsg.length - 1
            var isStart = false
            while (start <= end) {
                // While the first non-blank character is still being sought, the front index is
                // tested; after that, the back index is tested.
                val value: Boolean = reasonMsg[if (!isStart) start else end].code <= 32
                if (!isStart) {
                    if (!value) {
                        isStart = true
                    } else {
                        start++
                    }
                } else if (!value) {
                    break
                } else {
                    end--
                }
            }

            if (!TextUtils.isEmpty(reasonMsg.subSequence(start, end + 1).toString())) {
                inputCount = binding.reportEdit.text.length
            }
        }
        // The 200 here matches the limit given to MaxLengthFilter in init.
        binding.tvInputCount.text = String.format("%d/200", inputCount)
    }

    /**
     * This replaces every row. Which row starts selected comes from each Option's own isSelect.
     */
    private fun setOptions(options: List<Option>) {
        adapter.itemsReset(options)
    }

    /**
     * Returns the first Option whose isSelect is set and skips items that are not Options. It
     * returns null when none is selected.
     */
    private fun findSelectedOption(): Option? {
        for (item in adapter.getList()) {
            if (item is Option && item.isSelect) {
                return item
            }
        }
        return null
    }

    /**
     * 设置弹窗内的 padding
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.container.setPadding(left, top, right, bottom)
    }

    /**
     * 配置dialog弹窗的背景色
     */
    fun setBackground(drawable: Drawable?) {
        binding.alertDlgRoot.background = drawable
    }

    override fun show() {
        // The dialog is shown first, and the padding, background, width and dim are applied to the
        // window it now has.
        super.show()
        setContentPadding(
            DensityUtils.dpToPx(30f),
            DensityUtils.dpToPx(5f),
            DensityUtils.dpToPx(30f),
            DensityUtils.dpToPx(0f)
        )
        setBackground(context.resources.getDrawable(R.drawable.shape_white_corner6_card))
        val window = window!!
        window.attributes.width = DensityUtils.getScreenWidth(context)
        window.setGravity(Gravity.CENTER)
        // This fades the dim behind the window from 0 to 0.4 over 100 ms.
        val valueAnim = ValueAnimator.ofFloat(0f, 0.4f)
        valueAnim.duration = 100
        valueAnim.addUpdateListener { animation ->
            val window = this@ReportDialog.window!!
            window.setDimAmount(animation.animatedValue as Float)
        }
        valueAnim.start()
    }

    /**
     * Shows the dialog pinned to the top of the screen, with a y offset that puts it above the
     * anchor when there is room and below it otherwise.
     */
    fun showAbove(view: View) {
        super.show()
        setContentPadding(
            DensityUtils.dpToPx(30f),
            DensityUtils.dpToPx(5f),
            DensityUtils.dpToPx(30f),
            DensityUtils.dpToPx(0f)
        )
        setBackground(context.resources.getDrawable(R.drawable.bg_pop_common_type))
        val window = window!!
        val layoutParams = window.attributes
        layoutParams.width = DensityUtils.getScreenWidth(view.context)
        window.setAttributes(layoutParams)
        window.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)

        val wArray = IntArray(2)
        view.getLocationOnScreen(wArray)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(view.context)
        // This is the anchor's top measured from just below the status bar.
        val menuPopTop = wArray[1] - statusBarHeight
        // The height is estimated as 48 dp per row plus 20 dp. For example, 4 rows give 212 dp. At
        // 2 px per dp that is 424 px. With menuPopTop 740 px, 740 − 100 ≥ 424, so the dialog goes
        // above. With a 90 px anchor, y = 740 − 424 − 30 = 286.
        val menuPopHeight = DensityUtils.dpToPx(48f) * adapter.getList().size + DensityUtils.dpToPx(20f)
        if (menuPopTop - DensityUtils.dpToPx(50f) >= menuPopHeight) {
            window.setWindowAnimations(R.style.tediumDialogUpWindowAnim)
            val y = (menuPopTop - menuPopHeight - view.height * 1.0f / 3).toInt()
            layoutParams.y = y
        } else {
            window.setWindowAnimations(R.style.tediumDialogDownWindowAnim)
            val y = (menuPopTop + view.height * 1.0f / 3).toInt()
            layoutParams.y = y
        }
        val valueAnim = ValueAnimator.ofFloat(0f, 0f)
        valueAnim.duration = 100
        valueAnim.addUpdateListener { animation ->
            try {
                this@ReportDialog.window!!.setDimAmount(animation.animatedValue as Float)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        valueAnim.start()
    }

    /**
     * The keyboard is hidden before super.dismiss() removes the window, while the edit view is
     * still attached.
     */
    override fun dismiss() {
        isReportOpen = false
        KeyboardUtil.hideKeyboard(binding.reportEdit)
        super.dismiss()
    }

    companion object {
        /**
         * JvmField exposes the flag as a plain static field to Java callers. Both dismiss() and
         * the back button clear it.
         */
        @JvmField
        var isReportOpen = false
    }

    init {
        // Requesting a window feature has to happen before setContentView, which is why it comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        // Clearing these two flags lets the window take focus and soft-keyboard input for the
        // reason field. The soft-input mode below keeps the keyboard hidden at open and resizes
        // the window when it appears.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)
        // Send stays disabled until a row is selected.
        setSendEnabled(false)
        binding.reportEdit.filters = arrayOf<InputFilter>(
            MaxLengthFilter(200, "提示不许超过 200字")
        )
        binding.reportEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                onEditTextChanged()
            }
        })
        // The IME send key triggers the same handler as the send button, and that handler still
        // submits only when an option is selected. Returning false leaves the action to the
        // default handling too.
        binding.reportEdit.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                binding.sendReport.callOnClick()
            }
            false
        })
        binding.llInputContent.setDispatchClickListener {
            // Half a second after a click in the input area, the scroll view is moved to its
            // bottom.
            binding.llInputContent.postDelayed(
                {
                    binding.scroll.fullScroll(View.FOCUS_DOWN)
                },
                500
            )
        }

        // 返回
        binding.reportBack.setOnClickListener {
            isReportOpen = false
            KeyboardUtil.hideKeyboard(binding.reportEdit)
            dismiss()
        }
        binding.reportEdit.setOnClickListener {
            // The keyboard is shown 510 ms after the click, through a task that holds this dialog.
            binding.reportEdit.postDelayed(ShowKeyboardTask(this), 510)
        }
        // 发送
        binding.sendReport.setOnClickListener { view ->
            dismiss()
            // The dialog is dismissed first, but the edit text keeps its content, so it can still
            // be read here.
            view.tag = binding.reportEdit.text.toString()
            val selectedOption = findSelectedOption()
            if (selectedOption != null) {
                // Option 203 takes the typed text as its reason. Any other option takes its desc,
                // or "" if desc is null. For example, a selected id 5 with desc "spam" submits
                // Option(5, "spam").
                val reason = if (selectedOption.id != 203) selectedOption.desc
                    ?: "" else binding.reportEdit.text.toString()
                listener?.onSubmit(Option(selectedOption.id, reason))
            }
        }
        binding.container.layoutManager = LinearLayoutManager(context)
        binding.container.adapter = adapter
        // Each holder gets its click listener once, when it is created. holder.data is read at
        // click time, so the row that is bound at that moment is used.
        adapter.addSugarHolderListener(object : FlowAdapter.SugarHolderListener<AdsReportHolder>() {
            override fun onHolderCreated(holder: AdsReportHolder) {
                super.onHolderCreated(holder)
                holder.itemView.setOnClickListener { v ->
                    for (item in adapter.getList()) {
                        if (item is Option) {
                            // The clicked option is toggled and any other selected one is cleared,
                            // so at most one stays selected. Clicking the selected row again
                            // leaves none selected.
                            if (item.id == holder.data.id) {
                                item.isSelect = !item.isSelect
                                adapter.itemUpdate(binding.container, item)
                            } else if (item.isSelect) {
                                item.isSelect = false
                                adapter.itemUpdate(binding.container, item)
                            }
                        }
                    }
                    val selected = findSelectedOption()
                    setSendEnabled(selected != null)
                    if (selected != null) {
                        if (selected.id == 203) {
                            binding.llInputContent.visibility = View.VISIBLE
                            KeyboardUtil.showKeyboard(binding.reportEdit)
                            // Returning here keeps the input area visible and skips the hide
                            // below, which applies when no option or any other option is selected.
                            return@setOnClickListener
                        }
                    }
                    binding.llInputContent.visibility = View.GONE
                    KeyboardUtil.hideKeyboard(binding.reportEdit)
                }
            }
        })
    }
}
