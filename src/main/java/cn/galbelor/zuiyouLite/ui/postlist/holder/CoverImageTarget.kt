/*
 * Glide target that sets a loaded drawable as an AspectRatioFrameLayout's background, and puts the
 * placeholder there instead when the load is cleared.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder

import android.graphics.drawable.Drawable

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

class CoverImageTarget(private val layout: AspectRatioFrameLayout): CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        layout.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        layout.background = placeholder
    }
}
