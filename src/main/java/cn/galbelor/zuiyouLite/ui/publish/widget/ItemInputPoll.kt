/*
 * Wraps one poll option input: a text field capped at 35 characters, a counter shown only while
 * the field has focus, a delete button and a padding view. Text edits pass through the
 * TextWatcher, which either truncates overlong text or updates the counter and forwards the text
 * to pollListener. Focus changes and setRedMarked record their state in focused and redMarked,
 * then call updatePaddingVisibility, so the padding reflects both flags.
 */
package cn.galbelor.zuiyouLite.ui.publish.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.galbelor.zuiyouLite.databinding.LayoutItemInputPollBinding
import sg.selsavik.R
import listener.PollListener

class ItemInputPoll : LinearLayout {

    private var pollListener: PollListener? = null

    private lateinit var binding: LayoutItemInputPollBinding

    constructor(context: Context) : super(context) {
        binding = LayoutItemInputPollBinding.bind(
            View.inflate(
                getContext(),
                R.layout.layout_item_input_poll,
                this
            )
        )

        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutItemInputPollBinding.bind(
            View.inflate(
                getContext(),
                R.layout.layout_item_input_poll,
                this
            )
        )

        bindListeners()
    }

    fun bindListeners() {
        binding.delete.setOnClickListener {
            pollListener?.onDelete()
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                val text = binding.input.getText().toString()
                // Truncating calls setText, which runs afterTextChanged again with the
                // 35-character text. That second pass updates the counter and notifies the
                // listener, so a pasted 40-character string ends as "35/35" and the listener never
                // receives more than 35 characters.
                if (!TextUtils.isEmpty(text) && text.length > 35) {
                    binding.input.setText(text.substring(0, 35))
                } else {
                    if (TextUtils.isEmpty(text)) {
                        binding.num.setText(getContext().getString(R.string.publish_input_poll_num))
                    } else {
                        binding.num.text = "${text.length}/35"
                    }
                    pollListener?.onInputChanged(text)
                }
            }
        })
        binding.input.setOnFocusChangeListener { v, hasFocus ->
            binding.num.setVisibility(if (hasFocus) View.VISIBLE else View.GONE)
            focused = hasFocus
            updatePaddingVisibility()
        }
    }

    fun setInputHint(resId: Int) {
        binding.input.setHint(resId)
    }

    fun updatePaddingVisibility() {
        binding.padding.setVisibility(if (focused && !redMarked) View.VISIBLE else View.GONE)
    }

    private var focused = false
    private var redMarked = false
    /**
     * Also shows or hides the delete button. It re-evaluates the padding, so a red-marked item
     * hides the padding even while focused.
     */
    fun setRedMarked(showRed: Boolean) {
        binding.delete.setVisibility(if (showRed) View.VISIBLE else View.GONE)
        redMarked = showRed

        updatePaddingVisibility()
    }

    /**
     * Goes through the TextWatcher, so the counter updates and pollListener is notified just as
     * for typed text.
     */
    fun setInputText(value: String) {
        binding.input.setText(value)
    }

    fun requestInputFocus() {
        binding.input.requestFocus()
    }

    fun setPollListener(listener: PollListener?) {
        pollListener = listener
    }
}
