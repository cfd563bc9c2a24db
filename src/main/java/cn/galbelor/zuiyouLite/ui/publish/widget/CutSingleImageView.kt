/*
 * Keeps a row of five mutually exclusive selection buttons in step with a single string key and
 * reports each choice to an optional ScaleListener. Button clicks, resetScale and outside callers
 * all go through setSingleImgScaleSelectStatus. It flips the selected states, stores the key in
 * mCurrentScale, then notifies the listener. updateScaleFromSelection works the other way: it
 * derives the key from whichever button is already selected and notifies nobody. The key stays
 * null until one of those two methods runs, because the constructors only inflate the layout and
 * attach click handlers.
 */
package cn.galbelor.zuiyouLite.ui.publish.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.galbelor.zuiyouLite.databinding.LayoutCutSingleImageViewBinding
import sg.selsavik.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CutSingleImageView : LinearLayout {

    interface ScaleListener {
        fun onScaleChanged(type: String)
    }

    /**
     * Optional; while it is null, selections still update the buttons and mCurrentScale, but no
     * callback fires.
     */
    var mClickListener: ScaleListener? = null
    var ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private lateinit var binding: LayoutCutSingleImageViewBinding

    /**
     * Null until the first selection or updateScaleFromSelection call; after that it always holds
     * one of the five keys used below.
     */
    var mCurrentScale: String? = null

    constructor(context: Context) : super(context) {
        // Inflates the layout with this view as parent, so its children are attached here before
        // bindClickListeners reaches them through the binding.
        binding = LayoutCutSingleImageViewBinding.bind(
            LayoutInflater.from(getContext()).inflate(R.layout.layout_cut_single_image_view, this@CutSingleImageView)
        )

        bindClickListeners()
    }

    /**
     * Passes a default style of 0, so both attribute constructors share the inflate-and-bind body
     * below.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutCutSingleImageViewBinding.bind(
            LayoutInflater.from(getContext()).inflate(R.layout.layout_cut_single_image_view, this@CutSingleImageView)
        )

        bindClickListeners()
    }

    fun getCurrentScale(): String? = mCurrentScale

    fun setListener(listener: ScaleListener) {
        mClickListener = listener
    }

    /**
     * 重置选择按钮
     */
    fun resetScale() {
        setSingleImgScaleSelectStatus("original")
    }

    /**
     * Each button maps to a fixed key; clicking a button that is already selected repeats the
     * listener callback with the same key.
     */
    fun bindClickListeners() {
        binding.HW11.setOnClickListener {
            setSingleImgScaleSelectStatus("1_1")
        }
        binding.HW43.setOnClickListener {
            setSingleImgScaleSelectStatus("4_3")
        }
        binding.HW53.setOnClickListener {
            setSingleImgScaleSelectStatus("5_3")
        }
        binding.HW54.setOnClickListener {
            setSingleImgScaleSelectStatus("5_4")
        }
        binding.originalBt.setOnClickListener {
            setSingleImgScaleSelectStatus("original")
        }
    }

    /**
     * Checks the buttons in a fixed order and takes the first selected one; if none is selected,
     * for example before any choice was made, the key becomes "original". The listener is not
     * notified.
     */
    fun updateScaleFromSelection() {
        when {
            binding.HW11.isSelected -> {
                mCurrentScale = "1_1"
            }
            binding.HW43.isSelected -> {
                mCurrentScale = "4_3"
            }
            binding.HW53.isSelected -> {
                mCurrentScale = "5_3"
            }
            binding.HW54.isSelected -> {
                mCurrentScale = "5_4"
            }
            else -> {
                mCurrentScale = "original"
            }
        }
    }

    /**
     * 单图设置比例
     */
    fun setSingleImgScaleSelectStatus(type: String?) {
        // Selects exactly one button and clears the other four, then stores and reports the key.
        // Any unrecognised value, null included, falls to the else branch:
        // setSingleImgScaleSelectStatus("16_9") selects originalBt and reports "original".
        when (type) {
            "1_1" -> {
                binding.HW11.setSelected(true)
                binding.HW54.setSelected(false)
                binding.HW53.setSelected(false)
                binding.HW43.setSelected(false)
                binding.originalBt.setSelected(false)
                mCurrentScale = "1_1"
                mClickListener?.onScaleChanged("1_1")
            }
            "4_3" -> {
                binding.HW43.setSelected(true)
                binding.HW54.setSelected(false)
                binding.HW53.setSelected(false)
                binding.HW11.setSelected(false)
                binding.originalBt.setSelected(false)
                mCurrentScale = "4_3"
                mClickListener?.onScaleChanged("4_3")
            }
            "5_3" -> {
                binding.HW53.setSelected(true)
                binding.HW54.setSelected(false)
                binding.HW43.setSelected(false)
                binding.HW11.setSelected(false)
                binding.originalBt.setSelected(false)
                mCurrentScale = "5_3"
                mClickListener?.onScaleChanged("5_3")
            }
            "5_4" -> {
                binding.HW54.setSelected(true)
                binding.HW43.setSelected(false)
                binding.HW53.setSelected(false)
                binding.HW11.setSelected(false)
                binding.originalBt.setSelected(false)
                mCurrentScale = "5_4"
                mClickListener?.onScaleChanged("5_4")
            }
            else -> {
                binding.originalBt.setSelected(true)
                binding.HW54.setSelected(false)
                binding.HW43.setSelected(false)
                binding.HW53.setSelected(false)
                binding.HW11.setSelected(false)
                mCurrentScale = "original"
                mClickListener?.onScaleChanged("original")
            }
        }
    }
}
