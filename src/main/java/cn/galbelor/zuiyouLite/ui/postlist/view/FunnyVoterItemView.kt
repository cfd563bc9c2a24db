/*
 * A view for one funny-vote option that inflates its icon and title layout as soon as it is
 * created. setData loads the icon URL with Glide and can force the icon's size. It then shows or
 * hides the title depending on whether the title is empty.
 */
package cn.galbelor.zuiyouLite.ui.postlist.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import sg.selsavik.R
import cn.galbelor.zuiyouLite.databinding.ItemFunnyVoterBinding

import com.bumptech.glide.Glide

class FunnyVoterItemView : LinearLayout {

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this layout
     * in every constructor. This initializer runs after the super constructor.
     */
    var binding: ItemFunnyVoterBinding? = ItemFunnyVoterBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.item_funny_voter, this, true))

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setData(
        url: String?,
        title: String?,
        width: Int = 0,
        height: Int = 0
    ) {
        if (binding == null) return

        Glide.with(context).asDrawable()
            .load(url)
            .into(binding!!.voteItemIcon)

        // The size is overridden only when both width and height are non-zero, so the default
        // arguments keep the layout's own size. Setting layoutParams again makes the view request
        // a new layout.
        if (width != 0 && height != 0) {
            binding!!.voteItemIcon.layoutParams?.let {
                it.width = width
                it.height = height
                binding!!.voteItemIcon.layoutParams = it
            }
        }

        // TextUtils.isEmpty is true for both null and "", so either one hides the title.
        if (!TextUtils.isEmpty(title)) {
            binding?.voteItemTitle?.visibility = View.VISIBLE
        } else {
            binding?.voteItemTitle?.visibility = View.GONE
        }
        binding!!.voteItemTitle.text = title
    }
}
