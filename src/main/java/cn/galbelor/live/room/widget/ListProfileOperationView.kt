/*
 * Combines a ListProfileItemView with a green and a white text button and two image buttons. Each
 * button is shown only while it has content. Every content property toggles its view's visibility
 * when set. Init wires each button to report a type code to onBtnClickListener and the profile to
 * report itself to onProfileClickListener, then applies the styleable attributes.
 */
package cn.galbelor.live.room.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.live.R
import cn.galbelor.live.databinding.ViewListProfileOperationBinding
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.utils.onClick
import cn.galbelor.live.utils.resString

class ListProfileOperationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {


    val binding = ViewListProfileOperationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These are the type codes passed to OnBtnClickListener.onClicked, telling which of the four
     * buttons was tapped.
     */
    companion object {

        // 绿色按钮
        const val BTN_GREEN_TEXT = 0

        // 白色按钮
        const val BTN_WHITE_TEXT = 1

        // 按钮1
        const val BTN_IMG_BTN_ONE = 2

        // 按钮2
        const val BTN_IMG_BTN_TWO = 3

    }

    /**
     * This receives the profile held by vProfile at click time, which is null if none was
     * assigned.
     */
    fun interface OnProfileClickListener {

        fun onProfileClicked(view: ListProfileOperationView, profile: LiveUserSimpleInfo?)

    }


    fun interface OnBtnClickListener {

        fun onClicked(view: ListProfileOperationView, type: Int)

    }

    /**
     * Null or empty text hides btnWhite, and any other text shows it. greenBtnText works the same
     * way for btnGreen.
     */
    var whiteBtnText: CharSequence? = null
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                binding.btnWhite.visibility = View.GONE
            } else {
                binding.btnWhite.visibility = View.VISIBLE
                binding.btnWhite.text = field
            }
        }

    /**
     * A resource id of 0 clears the text and so hides the button. Any other id is resolved by
     * resString and goes through whiteBtnText; greenBtnTextRes does the same for green.
     */
    var whiteBtnTextRes: Int = 0
        set(value) {
            field = value
            whiteBtnText = if (value == 0) {
                null
            } else {
                value.resString()
            }
        }

    var greenBtnText: CharSequence? = null
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                binding.btnGreen.visibility = View.GONE
            } else {
                binding.btnGreen.visibility = View.VISIBLE
                binding.btnGreen.text = value
            }
        }

    var greenBtnTextRes: Int = 0
        set(value) {
            field = value
            greenBtnText = if (value == 0) {
                null
            } else {
                value.resString()
            }
        }

    /**
     * btnOneDrawable and btnOneImgRes both drive ivBtnOne, so whichever was set last decides its
     * image and visibility. The other keeps its stale stored value. The two btnTwo properties
     * behave alike.
     */
    var btnOneDrawable: Drawable? = null
        set(value) {
            field = value
            if (value == null) {
                binding.ivBtnOne.visibility = View.GONE
            } else {
                binding.ivBtnOne.visibility = View.VISIBLE
                binding.ivBtnOne.setImageDrawable(value)
            }
        }

    var btnOneImgRes: Int = 0
        set(value) {
            field = value
            if (field == 0) {
                binding.ivBtnOne.visibility = View.GONE
            } else {
                binding.ivBtnOne.visibility = View.VISIBLE
                binding.ivBtnOne.setImageResource(field)
            }
        }

    var btnTwoImgRes: Int = 0
        set(value) {
            field = value
            if (field == 0) {
                binding.ivBtnTwo.visibility = View.GONE
            } else {
                binding.ivBtnTwo.visibility = View.VISIBLE
                binding.ivBtnTwo.setImageResource(field)
            }
        }

    var btnTwoDrawable: Drawable? = null
        set(value) {
            field = value
            if (value == null) {
                binding.ivBtnTwo.visibility = View.GONE
            } else {
                binding.ivBtnTwo.visibility = View.VISIBLE
                binding.ivBtnTwo.setImageDrawable(value)
            }
        }

    var onBtnClickListener: OnBtnClickListener? = null

    /**
     * Reassigning this var changes neither the view shown nor the view the click handler reads.
     */
    var profileView: ListProfileItemView = binding.vProfile

    var onProfileClickListener: OnProfileClickListener? = null

    init {
        // Listeners are read at click time, so they may be set after construction. A null listener
        // makes the click do nothing.
        binding.btnGreen.onClick {
            onBtnClickListener?.onClicked(this, BTN_GREEN_TEXT)
        }

        binding.btnWhite.onClick {
            onBtnClickListener?.onClicked(this, BTN_WHITE_TEXT)
        }

        binding.ivBtnOne.onClick {
            onBtnClickListener?.onClicked(this, BTN_IMG_BTN_ONE)
        }

        binding.ivBtnTwo.onClick {
            onBtnClickListener?.onClicked(this, BTN_IMG_BTN_TWO)
        }

        binding.vProfile.onClick {
            onProfileClickListener?.onProfileClicked(this, binding.vProfile.profile)
        }

        val array = context.obtainStyledAttributes(attrs, R.styleable.ListProfileOperationView)

        array?.apply {
            // Each assignment runs its setter, so an attribute that getText or getDrawable returns
            // as null hides its button.
            greenBtnText = array.getText(R.styleable.ListProfileOperationView_greenText)
            whiteBtnText = array.getText(R.styleable.ListProfileOperationView_whiteText)

            btnOneDrawable = array.getDrawable(R.styleable.ListProfileOperationView_btnOneImg)
            btnTwoDrawable = array.getDrawable(R.styleable.ListProfileOperationView_btnTwoImg)

            // Recycling comes after all four reads because a recycled TypedArray must not be read.
            array.recycle()
        }

    }

}
