/*
 * Sizes search-result image containers from a server image's width and height, and in two of its
 * three sizing methods also loads the image. Each sizing method computes the same pair: a width
 * taken from the screen width less 30dp, and a height derived from the image ratio. It writes that
 * pair into the parent's layout params before any image work. The methods differ afterwards: one
 * can size only or also load a plain image, one adds 15dp side margins to an aspect frame, and one
 * loads a sized, round-cornered web image. isSearchSource only compares a source string against
 * three fixed values.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.complex

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.json.config.ImageLoadConfig
import cn.galbelor.zuiyouLite.ui.postlist.widget.PlaceholderDrawables
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout
import cn.galbelor.zuiyouLite.widget.image.WebImageView

import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

import app.image3.ImageSources

import imagescale.ImageScaleType

import sg.selsavik.R

import util.DensityUtils

object ComplexImageHelper {
    @JvmStatic
    fun isSearchSource(from: String) = from == "search" || from == "topicdetail_hot" || from == "topicdetail_new"

    @JvmStatic
    fun sizeImageView(parent: View, imageView: SimpleDraweeView?, imageBean: ServerImageBean) {
        // A missing or non-positive width or height leaves ratio at 1, which takes the portrait
        // branch, so the box becomes 80% of the usable width and equally tall.
        var ratio = 1f
        if (imageBean.width > 0 && imageBean.height > 0) {
            ratio = (imageBean.width * 1.0f / imageBean.height).toFloat()
        }
        val layoutParams = parent.layoutParams
        val maxMulti = 0.8f
        val maxWidth: Int = ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(30f)) * maxMulti).toInt()
        // Despite its name, this is the full usable width: it is the width for landscape images
        // and the base their height is divided from.
        val maxHeight = DensityUtils.getScreenWidth() - DensityUtils.dp2px(30f)
        // Portrait images use 80% of the usable width, landscape ones all of it; the ratio is clamped to 0.75..16:9
        val width = if (ratio <= 1) maxWidth else maxHeight
        // w is the height. On a 1080px screen at density 3, the usable width is 990 and maxWidth
        // is 792. Ratio 0.5 gives 792/0.75 = 1056, ratio 0.8 gives 990, ratio 1.5 gives 660, and
        // ratio 2 gives 990/(16/9) = 556.
        val w = if (ratio <= 1) {
            val minMultiOfWidth = 0.75f
            if (ratio < minMultiOfWidth) (maxWidth / minMultiOfWidth).toInt() else (maxWidth / ratio).toInt()
        } else {
            val maxMultiOfHeight = 16.0f / 9
            if (ratio > maxMultiOfHeight) (maxHeight / maxMultiOfHeight).toInt() else (maxHeight / ratio).toInt()
        }
        // The parent must already have layout params, because they are changed in place rather
        // than replaced.
        layoutParams.width = width
        layoutParams.height = w
        if (parent is AspectRatioFrameLayout) {
            parent.setResizeMode(1)
            // Both sides are checked so that the aspect ratio is never computed from a zero
            // height.
            if (width > 0 && w > 0) {
                parent.setAspectRatio((width * 1.0f) / w)
            }
        }
        // A null image view means the caller wants sizing only.
        if (imageView == null) return
        imageView.setImageURI(ImageSources.createImageSource(imageBean.id, imageBean, 0).url)
        imageView.hierarchy.setActualImageScaleType(ImageScaleType.DEFAULT)
        imageView.hierarchy.setPlaceholderImage(PlaceholderDrawables.getPlaceholder())
    }

    @JvmStatic
    fun sizeAspectFrame(parent: AspectRatioFrameLayout, imageBean: ServerImageBean) {
        // The cast requires the frame to sit directly in a LinearLayout, otherwise it throws
        // ClassCastException.
        val layoutParams = parent.layoutParams as LinearLayout.LayoutParams
        var ratio = 1f
        if (imageBean.width > 0 && imageBean.height > 0) {
            ratio = (imageBean.width * 1.0f / imageBean.height).toFloat()
        }
        val maxMulti = 0.8f
        val maxWidth: Int = ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(30f)) * maxMulti).toInt()
        val maxHeight = DensityUtils.getScreenWidth() - DensityUtils.dp2px(30f)
        val width = if (ratio <= 1) maxWidth else maxHeight
        val w = if (ratio <= 1) {
            val minMultiOfWidth = 0.75f
            if (ratio < minMultiOfWidth) (maxWidth / minMultiOfWidth).toInt() else (maxWidth / ratio).toInt()
        } else {
            val maxMultiOfHeight = 16.0f / 9
            if (ratio > maxMultiOfHeight) (maxHeight / maxMultiOfHeight).toInt() else (maxHeight / ratio).toInt()
        }
        layoutParams.width = width
        layoutParams.height = w
        parent.setAspectRatio((width * 1.0f) / w)
        // These two 15dp margins add up to the 30dp that was taken off the screen width above.
        layoutParams.leftMargin = DensityUtils.dp2px(15f)
        layoutParams.rightMargin = DensityUtils.dp2px(15f)
    }

    @JvmStatic
    fun sizeWebImage(parent: View, imageView: WebImageView, imageBean: ServerImageBean) {
        var ratio = 1f
        if (imageBean.width > 0 && imageBean.height > 0) {
            ratio = (imageBean.width * 1.0f / imageBean.height).toFloat()
        }
        val layoutParams = parent.layoutParams
        val maxMulti = 0.8f
        val maxWidth: Int = ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(30f)) * maxMulti).toInt()
        val maxHeight = DensityUtils.getScreenWidth() - DensityUtils.dp2px(30f)
        val width = if (ratio <= 1) maxWidth else maxHeight
        val w = if (ratio <= 1) {
            val minMultiOfWidth = 0.75f
            if (ratio < minMultiOfWidth) (maxWidth / minMultiOfWidth).toInt() else (maxWidth / ratio).toInt()
        } else {
            val maxMultiOfHeight = 16.0f / 9
            if (ratio > maxMultiOfHeight) (maxHeight / maxMultiOfHeight).toInt() else (maxHeight / ratio).toInt()
        }
        layoutParams.width = width
        layoutParams.height = w
        imageView.setWebImage(ImageSources.createSizedSource(imageBean.id, imageBean, ImageLoadConfig.getType(), 0))
        // Fresco takes eight values, an x and a y radius for each of the four corners, so filling
        // all eight with 6dp rounds every corner equally.
        val radii = FloatArray(8)
        radii.fill(DensityUtils.dp2px(6f).toFloat())
        imageView.hierarchy.setRoundingParams(RoundingParams().setCornersRadii(radii))
        // The placeholder colour is bounded to the size just computed, so it covers the box before
        // the image arrives.
        val placeHolderDrawable =
            ColorDrawable(ContextCompat.getColor(imageView.context, R.color.black_03)).apply {
                setBounds(0, 0, layoutParams.width, layoutParams.height)
            }
        imageView.hierarchy.setPlaceholderImage(placeHolderDrawable)
    }
}
