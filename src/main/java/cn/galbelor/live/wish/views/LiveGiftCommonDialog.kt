/*
 * Shows a dialog with an optional title, description and two buttons, configured through the
 * nested Builder. build() hands the builder itself to a new dialog, which reads it during the
 * fragment lifecycle. onCreateView inflates the binding, and onViewCreated paints the button
 * backgrounds before applying texts, visibility and click handlers. onActivityCreated then sets a
 * transparent, fixed-width, wrap-height window and its dim amount.
 */
package cn.galbelor.live.wish.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.galbelor.live.common.app.SafeMemoryDialogFragment
import cn.galbelor.live.databinding.DialogLiveGiftCommonBinding
import com.noober.background.drawable.DrawableCreator
import util.DensityUtils
import cn.galbelor.live.utils.ResourceUtils

class LiveGiftCommonDialog : SafeMemoryDialogFragment() {
    var binding: DialogLiveGiftCommonBinding? = null

    /**
     * Set by Builder.build and read in onViewCreated and onActivityCreated; when it is null,
     * onViewCreated leaves the layout's own texts and handlers untouched.
     */
    var builder: Builder? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Clears the default window background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.window?.apply {
            val windowParams = attributes
            if (windowParams != null) {
                // no dim without a builder or when the builder is cancelable
                windowParams.dimAmount = if (builder?.isCancelable() != false) 0f else 0.4f
                // 280/360 of the screen width, 280dp as fallback
                val width = (DensityUtils.getScreenWidth()*280f/360f).toInt()
                // Example: a 1080 px wide screen gives 1080 × 280 / 360 = 840 px, while a computed
                // width of zero falls back to 280dp converted to pixels.
                windowParams.width = if (width > 0) {
                    width
                } else {
                    ResourceUtils.dpToPx(280f)
                }
                windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Writing the attributes back is what makes the window apply the changed dim,
                // width and height.
                dialog?.window?.attributes = windowParams
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Held in a field so initBackground and onViewCreated can reach the views; every access is
        // null-safe.
        binding = DialogLiveGiftCommonBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the builder is applied, so a non-zero background resource from the builder
        // replaces the drawn positive button background.
        initBackground()

        builder?.let {
            //title
            if (!TextUtils.isEmpty(it.getTitle())) {
                // A null or empty title hides the view entirely.
                binding?.tvTitle?.text = it.getTitle()
                binding?.tvTitle?.visibility = View.VISIBLE
            } else {
                binding?.tvTitle?.visibility = View.GONE
            }

            //description
            if (!TextUtils.isEmpty(it.getDescription())) {
                binding?.tvDescription?.text = it.getDescription()
            }
            // Checked after the plain description, so when both are set the spannable text wins;
            // with neither set, the layout's text stays.
            if (!TextUtils.isEmpty(it.getSpannableDescription())) {
                binding?.tvDescription?.text = it.getSpannableDescription()
            }

            //Negative
            if (!TextUtils.isEmpty(it.getNegativeText())) {
                binding?.tvNegative?.text = it.getNegativeText()
            } else {
                binding?.tvNegative?.visibility = View.GONE
            }

            //Positive
            if (!TextUtils.isEmpty(it.getPositiveText())) {
                binding?.tvPositive?.text = it.getPositiveText()
            } else {
                binding?.tvPositive?.visibility = View.GONE
            }

            //Background
            if (it.getBackgroundRes() != 0) {
                binding?.tvPositive?.setBackgroundResource(it.getBackgroundRes())
            }

            //Negative Listener
            if (it.getNegativeListener() != null) {
                binding?.tvNegative?.setOnClickListener { v ->
                    dismiss()
                    // The listener is read from the builder again at click time, so whatever value
                    // it holds then is the one used.
                    it.getNegativeListener()?.onClick(v)
                }
            } else {
                binding?.tvNegative?.setOnClickListener {
                    dismiss()
                }
            }

            //Positive Listener
            if (it.getPositiveListener() != null) {
                binding?.tvPositive?.setOnClickListener { v ->
                    dismiss()
                    it.getPositiveListener()?.onClick(v)
                }
            } else {
                binding?.tvPositive?.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    /**
     * The negative button is white with a 1dp stroke and 4dp corners, and the positive button a
     * solid fill with 4dp corners; sizes go through dpToPx to become pixels.
     */
    private fun initBackground() {
        binding?.tvNegative?.background = DrawableCreator.Builder()
            .setSolidColor(Color.WHITE)
            .setStrokeColor(Color.parseColor("#E6E8EB"))
            .setCornersRadius(ResourceUtils.dpToPx(4f).toFloat())
            .setStrokeWidth(ResourceUtils.dpToPx(1f).toFloat())
            .build()

        binding?.tvPositive?.background = DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#00DA7E"))
            .setCornersRadius(ResourceUtils.dpToPx(4f).toFloat())
            .build()
    }

    /**
     * Setters return the builder for chaining, except setPositiveListener, which returns Unit and
     * must be called as its own statement.
     */
    class Builder {
        /**
         * Defaults to true; within this file it is read only to choose the dim amount.
         */
        private var cancelable: Boolean = true

        private var title: String? = null
        private var description: String? = null
        private var spannableDescription: SpannableString? = null

        private var negativeText: String? = null
        private var positiveText: String? = null
        private var negativeListener: View.OnClickListener? = null
        private var positiveListener: View.OnClickListener? = null
        private var backgroundRes: Int = 0

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setDescription(description: String?): Builder {
            this.description = description
            return this
        }

        fun setNegativeText(negativeText: String?): Builder {
            this.negativeText = negativeText
            return this
        }

        fun setNegativeListener(positiveListener: View.OnClickListener?): Builder {
            this.negativeListener = positiveListener
            return this
        }

        fun setPositiveText(positiveText: String?): Builder {
            this.positiveText = positiveText
            return this
        }

        fun setPositiveListener(positiveListener: View.OnClickListener?) {
            this.positiveListener = positiveListener
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun build(): LiveGiftCommonDialog {
            val dialog = LiveGiftCommonDialog()
            // The dialog keeps a reference to this builder, not a copy, so builder changes made
            // before the view is created still show up.
            dialog.builder = this
            return dialog
        }

        fun getTitle(): String? {
            return title
        }

        fun getDescription(): String? {
            return description
        }

        fun getSpannableDescription(): SpannableString? {
            return spannableDescription
        }

        fun getNegativeText(): String? {
            return negativeText
        }

        fun getPositiveText(): String? {
            return positiveText
        }

        fun getNegativeListener(): View.OnClickListener? {
            return negativeListener
        }

        fun getPositiveListener(): View.OnClickListener? {
            return positiveListener
        }

        fun getBackgroundRes(): Int {
            return backgroundRes
        }

        fun isCancelable(): Boolean {
            return cancelable
        }
    }
}
