/*
 * Runs a two-step post survey: the user first picks a star rating, and each change is sent through
 * PostDetailModel.publishPostEvaluate. When that request's callback hides, the stars give way to a
 * text box and a send button, and a second publish closes the widget and shows a thank-you toast.
 * setData must be called first, because initView, the rating handler and the text step all read
 * postSurveyInfoSt with !!. The step callback increments publishType, so the stored state records
 * which step the survey has reached.
 */
package cn.galbelor.zuiyouLite.ui.detail.widget


import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import sg.selsavik.R
import app.messages.PostDetailPublisherVisibilityEvent
import util.getStringValue2
import cn.galbelor.zuiyouLite.data.post.PostSurveyInfoSt
import cn.galbelor.zuiyouLite.databinding.LayoutPostEvaluateBinding
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail
import cn.galbelor.zuiyouLite.ui.detail.model.DetailActionCallback
import cn.galbelor.zuiyouLite.ui.detail.model.PostDetailModel
import util.ToastUtils
import util.getColor
import util.getDrawable

class PostEvaluate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface CloseCallback {
        fun close()
    }

    /**
     * Used after a rating publish: onHide moves the survey to its text step by bumping
     * publishType, swapping stars for the text area and wiring the send button; onShow does
     * nothing.
     */
    class PostEvaluateStepCallback(
        private val evaluate: PostEvaluate,
        private val callBack: CloseCallback
    ) : DetailActionCallback {

        override fun onShow() {}

        override fun onHide() {
            evaluate.postSurveyInfoSt!!.publishType++
            evaluate.binding!!.postEvaluateStar.visibility = View.GONE
            evaluate.binding!!.postEvaluateText.visibility = View.VISIBLE
            evaluate.updatePostEvaluateEdit(callBack)
        }
    }

    /**
     * Used after the text publish: onHide closes the widget through the callback and shows a
     * thank-you toast.
     */
    class PostEvaluateDoneCallback(private val callBack: CloseCallback) : DetailActionCallback {
        override fun onShow() {}

        override fun onHide() {
            callBack.close()
            ToastUtils.show(R.string.thank_your_evaluate.getStringValue2())
        }
    }

    /**
     * Must be set through setData before any step runs, since later code reads it with !!.
     */
    var postSurveyInfoSt: PostSurveyInfoSt? = null
    val model = PostDetailModel()
    /**
     * Inflated at construction and attached to this layout, so the child views exist before
     * setData.
     */
    var binding: LayoutPostEvaluateBinding? =
        LayoutPostEvaluateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Falls back to an empty string when the binding or its text is null.
     */
    private fun getEditText(): String {
        return (if (binding?.postEvaluateEdit?.text != null) binding?.postEvaluateEdit?.text!!.toString() else "")
    }

    /**
     * Both branches set the same label; they differ only in enabled state, text colour and
     * background.
     */
    private fun setSendClickAble(isClickAble: Boolean) {
        binding?.let {
            if (isClickAble) {
                it.postEvaluateBtnSend.isEnabled = true
                it.postEvaluateBtnSend.text = R.string.send_to_server.getStringValue2()
                it.postEvaluateBtnSend.setTextColor(R.color.CO_T6.getColor())
                it.postEvaluateBtnSend.setBackgroundDrawable(
                    R.drawable.bg_color_ffef00_radius_6.getDrawable()
                )
            } else {
                it.postEvaluateBtnSend.isEnabled = false
                it.postEvaluateBtnSend.setTextColor(R.color.CO_T5.getColor())
                it.postEvaluateBtnSend.text = R.string.send_to_server.getStringValue2()
                it.postEvaluateBtnSend.setBackgroundDrawable(
                    R.drawable.bg_color_e6e8eb_radius_6.getDrawable()
                )
            }
        }
    }

    /**
     * scrollRange is the text layout height minus the visible height inside the compound padding,
     * e.g. layout 500, view 300, padding 20+20 gives 240, and scrollY 0 returns true; text shorter
     * than the box gives a negative range such as -100, where 0 > 0 and 0 < -101 both fail, so it
     * returns false.
     */
    fun canVerticalScroll(editText: EditText): Boolean {
        val scrollY: Int = editText.scrollY
        val scrollRange = (editText.layout.height - (editText.height
                - editText.compoundPaddingTop
                - editText.compoundPaddingBottom))
        return if (scrollRange == 0) false else scrollY > 0 || scrollY < scrollRange - 1
    }

    fun getRate(): Int {
        return binding!!.postEvaluateRating.rate
    }

    /**
     * publishType 0 titles the view from the first "score" entry; publishType 1 uses the first
     * "text" entry and restores the saved evaluateText.
     */
    fun initView(callBack: CloseCallback) {
        postSurveyInfoSt?.let {
            if (it.publishType == 0) {
                it.content?.let { it.get("score") as Array<String>? }?.let {
                    binding?.postEvaluateTitle?.text = it[0]
                }
            } else if (postSurveyInfoSt!!.publishType == 1) {
                binding?.postEvaluateTitle?.text = postSurveyInfoSt!!.content!!["text"]!![0]
                binding?.postEvaluateEdit?.setText(postSurveyInfoSt!!.evaluateText)
            }

            binding?.let {
                // Every rating change stores the count in rate and publishes again, each time with
                // a new step callback.
                it.postEvaluateRating.onRateChangedCallback = { count ->
                    postSurveyInfoSt!!.rate = count
                    model.publishPostEvaluate(
                        postSurveyInfoSt!!,
                        PostEvaluateStepCallback(this, callBack)
                    )
                }

                binding?.postEvaluateClose?.setOnClickListener {
                    callBack?.close()
                }
            }
        }
    }

    /**
     * The order matters: initView reads the field assigned here.
     */
    fun setData(postEvaluateInfo: PostSurveyInfoSt, callBack: CloseCallback) {
        postSurveyInfoSt = postEvaluateInfo
        initView(callBack)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updatePostEvaluateEdit(callBack: CloseCallback) {
        binding?.postEvaluateBtnSend?.setOnClickListener {
            postSurveyInfoSt!!.evaluateText = getEditText()
            model.publishPostEvaluate(postSurveyInfoSt!!, PostEvaluateDoneCallback(callBack))
        }
        // Send starts disabled until the watcher below sees text.
        setSendClickAble(false)
        binding?.postEvaluateTitle?.text = postSurveyInfoSt!!.content!!["text"]!![0]

        // Re-checks after every edit, so clearing the box disables send again.
        binding?.postEvaluateEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    setSendClickAble(true)
                } else {
                    setSendClickAble(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        })

        binding?.postEvaluateEdit?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Gaining focus posts PostDetailPublisherVisibilityEvent(false) on the default EventBus.
                    EventBus.getDefault().post(PostDetailPublisherVisibilityEvent(false))
                } else if (!(context is ActivityPostDetail)) {
                    // Only reached on focus loss outside ActivityPostDetail, where the soft
                    // keyboard is toggled with HIDE_NOT_ALWAYS.
                    val imm: InputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }

        // While the edit box can scroll its own text, keep the parent from taking the touch
        binding?.let {
            it.postEvaluateEdit.setOnTouchListener { v, event ->
                if (v.id == binding!!.postEvaluateEdit.id) {
                    val canVerticalScroll = canVerticalScroll(binding!!.postEvaluateEdit)
                    if (canVerticalScroll) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        // Releasing on ACTION_UP lets the parent intercept touches again for later
                        // gestures.
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
                // Returning false leaves the touch to the EditText itself, so cursor placement and
                // text scrolling still work.
                false
            }
        }
    }
}
