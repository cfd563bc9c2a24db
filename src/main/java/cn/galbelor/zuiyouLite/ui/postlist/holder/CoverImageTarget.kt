package cn.galbelor.zuiyouLite.ui.postlist.holder

import android.graphics.drawable.Drawable

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout

import xb.c_2

import yb.b_2

class CoverImageTarget(private val layout: AspectRatioFrameLayout): c_2<Drawable>() {

    /**
     * The loaded drawable becomes the container background, drawn behind the media view.
     */
    override fun a(resource: Drawable, transition: b_2<in Drawable>?) {
        layout.background = resource
    }

    override fun g(placeholder: Drawable?) {
    }
}
