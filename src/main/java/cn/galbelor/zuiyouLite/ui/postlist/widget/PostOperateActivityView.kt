/*
 * A ConstraintLayout that shows one optional activity promotion under a post. bind hides the view
 * when given null. Otherwise it loads the thumbnail with Glide, fills the title and button text,
 * and sends a tap on the whole view to SchemeUtil with the action's url. The binding is inflated
 * and attached when the object is created, so every constructor leaves the child views ready
 * before bind is called.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.zuiyouLite.data.post.PostActivityAction
import cn.galbelor.zuiyouLite.databinding.ViewPostOperateActivityBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import scheme.SchemeUtil
import sg.selsavik.R

class PostOperateActivityView : ConstraintLayout {

    val binding = ViewPostOperateActivityBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    fun bind(postActivityAction: PostActivityAction?, paddingLeft:Int, paddingTop:Int, paddingRight:Int, paddingBottom:Int) {
        if (postActivityAction == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            Glide.with(context)
                .asBitmap()
                .load(postActivityAction.thumbUrl)
                .skipMemoryCache(true)
                .placeholder(R.drawable.image_placeholder_cl2)
                .error(R.drawable.image_placeholder_cl2)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.thumb)
            // Null title or button text becomes an empty string, so text left over from an earlier
            // bind of a reused view is cleared.
            binding.content.text = postActivityAction.title ?: ""
            binding.go.text = postActivityAction.btnTxt ?: ""

            // The tap does nothing unless the view's context is an Activity, because dispatchFrom
            // is handed that Activity.
            binding.root.setOnClickListener {
                ((context as? Activity)
                    ?: return@setOnClickListener).also {
                        SchemeUtil.dispatchFrom(
                            it, postActivityAction.url, ""
                        )
                    }
            }

            // Padding is set only in the non-null branch, so a hidden view keeps the padding it
            // had before.
            setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom)
        }
    }


    constructor(context: Context,attributeSet:AttributeSet?):super(context,attributeSet)
    constructor(context: Context,attributeSet:AttributeSet?,defStyleAttr: Int):super(context,attributeSet,defStyleAttr)
}
