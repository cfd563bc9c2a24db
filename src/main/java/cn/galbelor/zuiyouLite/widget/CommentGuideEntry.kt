/*
 * Shows a row of overlapping circular avatars beside a line of text, and the whole row acts as one
 * clickable entry. Both constructors inflate the same layout into this view and bind it, so the
 * binding is set before any setter runs. setAvatarUrls rebuilds the avatar row after calling
 * clearAvatars. The text setter writes the label. The click setter attaches the listener to the
 * whole entry rather than to a child.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.galbelor.zuiyouLite.databinding.LayoutCommentGuideEntryBinding
import cn.galbelor.zuiyouLite.widget.image.WebImageView
import com.facebook.drawee.generic.RoundingParams
import util.DensityUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import sg.selsavik.R
import util.AccountUtils
import util.ColorUtils

class CommentGuideEntry : LinearLayout {
    private var binding: LayoutCommentGuideEntryBinding? = null

    constructor(context: Context?) : super(context) {
        View.inflate(getContext(), R.layout.layout_comment_guide_entry, this)
        binding = LayoutCommentGuideEntryBinding.bind(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.layout_comment_guide_entry, this)
        binding = LayoutCommentGuideEntryBinding.bind(this)
    }

    /**
     * Replaces the avatar row with one image per URL, in list order. A null or empty list returns
     * before clearing, so any avatars already shown stay in place.
     */
    fun setAvatarUrls(avatarUrls: List<String>?) {
        if (binding == null) return
        if (avatarUrls == null || avatarUrls.isEmpty()) return
        clearAvatars()

        for (index in avatarUrls.indices) {
            val imageView = WebImageView(context)
            imageView.hierarchy = GenericDraweeHierarchyBuilder.newInstance(resources).setRoundingParams(RoundingParams().apply {
                setRoundAsCircle(true)
                setBorder(ColorUtils.getColor(R.color.black_10), 0.3f)
            }).build()
            imageView.setImageURI(avatarUrls[index])
            binding?.commentGuideEntryAvatar?.addView(imageView)
            (imageView.layoutParams as LinearLayout.LayoutParams).let {
                it.width = DensityUtils.dpToPx(20f)
                it.height = DensityUtils.dpToPx(20f)
                if (index > 0) {
                    it.leftMargin = DensityUtils.dpToPx(-5f)
                }
                // Reassigning the params makes the view lay out again with the new size and
                // margin.
                imageView.layoutParams = it
            }
        }
    }

    fun clearAvatars() {
        if (binding == null) return
        if ((binding?.commentGuideEntryAvatar?.childCount ?: 0) > 0) {
            binding?.commentGuideEntryAvatar?.removeAllViews()
        }
    }

    fun setCommentGuideEntryClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }

    /**
     * Keeps the current text when AccountUtils.isEmpty reports the new text as empty.
     */
    fun setCommentGuideEntryText(text: String?) {
        if (AccountUtils.isEmpty(text)) return
        binding?.commentGuideEntryText?.let {
            it.text = text
        }
    }
}
