/*
 * A dialog body for topic prompts: it inflates its own layout, then fills the title, name,
 * description, cover image and up to four text buttons from one TopicCheckParams. Callers fill the
 * params with chained setters and pass them to bindParams. Every text left null or empty hides its
 * view, so one layout serves dialogs with different sets of buttons. The listeners in the params
 * are attached to the views as given, so closing the dialog or acting on a tap is up to the
 * caller's listeners.
 */
package cn.galbelor.zuiyouLite.ui.topic.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cn.galbelor.zuiyouLite.databinding.LayoutTopicCheckDialogBinding
import app.image.ImageLoadBuilder
import imagescale.ImageScaleType
import sg.selsavik.R
import util.DensityUtils

class TopicCheckDialogView constructor(context: Context): FrameLayout(context) {

    private var binding: LayoutTopicCheckDialogBinding? = null

    init {
        // Inflating with this view as root attaches the layout's children here, and bind then
        // finds them, so bind must come after inflate.
        View.inflate(context, R.layout.layout_topic_check_dialog, this)
        binding = LayoutTopicCheckDialogBinding.bind(this)
    }

    /**
     * Each call applies every field again; a button whose new text is empty is hidden but keeps
     * any listener set by an earlier call.
     */
    fun bindParams(params: TopicCheckParams) {
        bindTexts(params)
        bindCover(params)
        bindActions(params)
    }

    private fun bindTexts(params: TopicCheckParams) {
        bindText(params.title, binding?.topicCheckTitle)
        bindText(params.name, binding?.topicCheckName)
        bindText(params.desc, binding?.topicCheckDes)
    }

    private fun bindCover(params: TopicCheckParams) {
        // The cover fills its view, shows the default avatar until the image loads, and gets 6dp
        // corners converted to pixels.
        ImageLoadBuilder.with(context)
            .setActualScaleType(ImageScaleType.COVER)
            .setPlaceholder(ContextCompat.getDrawable(context, R.mipmap.default_image_avatar))
            .setImageUri(Uri.parse(params.cover))
            .setCornerRadius(DensityUtils.dp2px(6f))
            .into(binding?.topicCheckCover)
    }

    private fun bindActions(params: TopicCheckParams) {
        bindButton(params.cancelText, params.cancelListener, binding?.topicCheckCancel)
        bindButton(params.confirmText, params.confirmListener, binding?.topicCheckConfirm)
        bindButton(params.buttonText, params.buttonListener, binding?.topicCheckButton)
        // The link is handled like a button: it shows the link text and gets linkListener.
        bindButton(params.link, params.linkListener, binding?.topicCheckLink)
        // This listener is set even when it is null, so a null rootClickListener clears any
        // listener set on the root before.
        binding?.topicCheckDialogRoot?.setOnClickListener(params.rootClickListener)
    }

    /**
     * A null view is skipped. TextUtils.isEmpty treats null and "" alike, so either one hides the
     * view.
     */
    private fun bindText(text: String?, textView: AppCompatTextView?) {
        if (textView == null) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

    /**
     * Same visibility rule as bindText, and the listener is attached only when the button is
     * shown.
     */
    private fun bindButton(text: String?, listener: OnClickListener?, view: AppCompatTextView?) {
        if (view == null) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
            view.setOnClickListener(listener)
        }
    }

    /**
     * Mutable holder filled by chained setters. Each setter returns this, and build returns the
     * same instance, not a copy.
     */
    class TopicCheckParams() {
        var cover: String? = null
            private set
        var name: String? = null
            private set
        var title: String? = null
            private set
        var desc: String? = null
            private set
        var cancelText: String? = null
            private set
        var confirmText: String? = null
            private set
        var buttonText: String? = null
            private set
        var link: String? = null
            private set
        var rootClickListener: OnClickListener? = null
            private set
        var linkListener: OnClickListener? = null
            private set
        var buttonListener: OnClickListener? = null
            private set
        var confirmListener: OnClickListener? = null
            private set
        var cancelListener: OnClickListener? = null
            private set

        fun setCover(cover: String?): TopicCheckParams {
            this.cover = cover
            return this
        }

        fun setName(name: String?): TopicCheckParams {
            this.name = name
            return this
        }

        fun setTitle(title: String?): TopicCheckParams {
            this.title = title
            return this
        }

        fun setDesc(desc: String?): TopicCheckParams {
            this.desc = desc
            return this
        }

        /**
         * Text and listener are stored together. The listener is non-null here, but the button
         * still stays hidden when the text is empty.
         */
        fun setCancel(cancelText: String?, clickListener: OnClickListener): TopicCheckParams {
            this.cancelText = cancelText
            cancelListener = clickListener
            return this
        }

        fun setConfirm(confirmText: String?, clickListener: OnClickListener): TopicCheckParams {
            this.confirmText = confirmText
            this.confirmListener = clickListener
            return this
        }

        fun setButton(buttonText: String?, clickListener: OnClickListener): TopicCheckParams {
            this.buttonText = buttonText
            buttonListener = clickListener
            return this
        }

        fun setLink(link: String?, clickListener: OnClickListener): TopicCheckParams {
            this.link = link
            this.linkListener = clickListener
            return this
        }

        /**
         * If this is never called, rootClickListener stays null and bindActions sets null on the
         * root.
         */
        fun setRootClickListener(clickListener: OnClickListener): TopicCheckParams {
            rootClickListener = clickListener
            return this
        }

        fun build(): TopicCheckParams {
            return this
        }
    }
}
