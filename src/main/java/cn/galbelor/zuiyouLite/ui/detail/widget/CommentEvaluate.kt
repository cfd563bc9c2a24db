/*
 * Wraps one inflated survey layout and passes input both ways: initView connects the star bar and
 * the text box to a single EvaluateListener, and the setters push title, rate, text and
 * explanation back into the views. The binding is built in the constructor, so any setter works
 * right after construction. Each call goes through a null-checked binding, so a null binding turns
 * every method into a no-op. After initView, setEvaluateText also reaches the listener, because a
 * TextWatcher fires on programmatic setText as well.
 */
package cn.galbelor.zuiyouLite.ui.detail.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.galbelor.zuiyouLite.databinding.LayoutCommentEvaluateBinding

/**
 * The survey card under a comment: a title, five stars, a short explanation of the rate picked,
 * a text box, and send and close buttons. Changes go to the [EvaluateListener].
 */
class CommentEvaluate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface EvaluateListener {
        fun onRateChanged(rate: Int)
        fun onEvaluateTextChanged(evaluateText: String)
    }

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child. If the var
     * is set to null, every method below silently does nothing.
     */
    var binding: LayoutCommentEvaluateBinding? =
        LayoutCommentEvaluateBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String) {
        binding?.commentEvaluateTitle?.text = title
    }

    fun initView(listener: EvaluateListener) {
        binding?.commentEvaluateRating?.setOnRateChangedCallback(StarRatingListener(listener))
        // afterTextChanged passes the whole current text, not the change, so typing "b" after "a"
        // reports "ab". A null Editable is reported as "".
        binding?.commentEvaluateText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener.onEvaluateTextChanged(s?.toString() ?: "")
            }
        })
    }

    fun setRate(rate: Int) {
        binding?.commentEvaluateRating?.setRate(rate)
    }

    fun setEvaluateText(text: String) {
        binding?.commentEvaluateText?.setText(text)
    }

    /** The explanation beside the stars, with an optional icon before it. */
    fun setExplain(explain: String?, icon: Drawable?) {
        binding?.commentEvaluateExplain?.text = explain
        // A null icon clears any left drawable. Intrinsic bounds draw the icon at its own size.
        binding?.commentEvaluateExplain?.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    fun setSendClick(click: (View) -> Unit) {
        // Each call replaces the button's previous click listener, so only the latest lambda runs.
        binding?.commentEvaluateSend?.setOnClickListener { click(it) }
    }

    fun setCloseClick(click: (View) -> Unit) {
        binding?.commentEvaluateClose?.setOnClickListener { click(it) }
    }

    /**
     * Adapts the star bar's callback to EvaluateListener, so callers implement only one interface.
     */
    private class StarRatingListener(private val listener: EvaluateListener) :
        cn.galbelor.zuiyouLite.widget.StarRatingBar.OnRateChangedListener {
        override fun onRateChanged(rate: Int) {
            listener.onRateChanged(rate)
        }
    }
}
