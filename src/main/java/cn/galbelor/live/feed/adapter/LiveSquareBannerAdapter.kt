/*
 * Banner adapter that shows each LiveSquareEvent as an ImageView stretched to fill its page.
 * Binding loads the first cover, or small_url as a fallback, behind a placeholder. It also paints
 * the image background from bg_color. setData replaces the contents of the base adapter's list and
 * redraws every page.
 */
package cn.galbelor.live.feed.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.live.R
import cn.galbelor.live.feed.api.LiveSquareEvent
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.bumptech.glide.request.RequestOptions
import app.live.core.utils.ImageBinder

open class LiveSquareBannerAdapter(
    models: List<LiveSquareEvent?>,
    private val bottomBanner: Banner<LiveSquareEvent, LiveSquareBannerAdapter>
) : BannerAdapter<LiveSquareEvent, LiveSquareBannerAdapter.ImageHolder>(models) {

    private fun getImageUrl(it: LiveSquareEvent?): String? {
        // For example, covers = ["a.png"] gives "a.png", while null covers, an empty list, or a
        // null or empty first entry all give small_url.
        return if (it?.covers == null) it?.small_url else if (!it.covers.isNullOrEmpty() && it.covers[0]?.isNotEmpty() == true) {
            it.covers[0]
        } else {
            it.small_url
        }
    }

    // Color.WHITE (-1) doubles as the marker for a missing or unparsable color
    private fun parseColor(color: String?): Int {
        if (color.isNullOrBlank()) return Color.WHITE
        return try {
            // Color.parseColor throws on unknown names or malformed hex strings, and any such
            // exception maps to white below.
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    fun setData(data: List<LiveSquareEvent?>) {
        // The list held by the base adapter is refilled in place rather than replaced, so the
        // adapter keeps its reference.
        mDatas.clear()
        mDatas.addAll(data)

        notifyDataSetChanged()
    }

    override fun onBindView(
        holder: ImageHolder?,
        data: LiveSquareEvent?,
        position: Int,
        size: Int
    ) {
        holder?.imageView?.let {
            ImageBinder.load(
                it,
                getImageUrl(data),
                RequestOptions.placeholderOf(R.drawable.live_img_place_holder)
            )
            val color = parseColor(data?.bg_color)
            // Because white is the marker value, a bg_color that really is white also ends up
            // transparent, just like a missing one.
            it.setBackgroundColor(if (color == Color.WHITE) Color.TRANSPARENT else color)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        // FIT_XY stretches the image to both page edges without keeping its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        return ImageHolder(imageView)
    }

    open class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always passes a bare ImageView as the holder's
         * view.
         */
        var imageView: ImageView = view as ImageView
    }
}
