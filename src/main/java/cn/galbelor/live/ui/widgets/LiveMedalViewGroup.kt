/*
 * Shows a horizontal strip of medal images and hides itself when there are none. The constructor
 * installs a horizontal linear layout manager and the nested adapter, and the setters write into
 * that adapter. Those settings are read when each item binds, so they only affect items bound
 * after the call. The adapter either forces each image to a fixed size or waits for the image to
 * load, fixes one side to a base size and derives the other from the image's aspect ratio.
 */
package cn.galbelor.live.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.live.R
import cn.galbelor.live.net.data.Medal

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import cn.galbelor.live.utils.LogUtils
import sdk.live.core.utils.image.listener.ImageLoadListener
import cn.galbelor.live.utils.loadImage

class LiveMedalViewGroup : RecyclerView {
    /**
     * Read at click time, so a listener set after construction still receives clicks forwarded by
     * the adapter.
     */
    private var listener: OnItemClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        adapter = LiveApngViewAdapter().apply {
            // Passes the adapter, view and position on unchanged; nothing happens while listener
            // is null.
            setOnItemClickListener { adapter, view, position ->
                LogUtils.debug("live_badge_click_tag", "LiveMedalViewGroup click position = $position $listener")
                listener?.onItemClick(adapter, view, position)
            }
        }

    }

    /**
     * Fixed mode applies only when width times height is positive, such as 40 and 20; the defaults
     * 1 and -1 give -1, so fixed mode is off until this is called.
     */
    fun setItemFixedSize(width: Int, height: Int) {
        val mAdapter = adapter
        if (mAdapter is LiveApngViewAdapter) {
            mAdapter.itemFixedWidth = width
            mAdapter.itemFixedHeight = height
        }

    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Used only when fixed mode is off. With baseSize 60 and isBaseWidth true, a 120 by 40 image
     * gets width 60 and height 20. The adapter's own default for isBaseWidth is false, but this
     * method defaults it to true.
     */
    fun setSizeRatio(baseSize: Int, isBaseWidth: Boolean = true) {
        val mAdapter = adapter
        if (mAdapter is LiveApngViewAdapter) {
            mAdapter.baseSize = baseSize
            mAdapter.isBaseWidth = isBaseWidth
        }

    }

    /**
     * Null or empty hides the view and leaves the adapter's old data in place; otherwise a mutable
     * copy replaces the data.
     */
    fun showMedals(medals: List<Medal>?) {
        if (medals.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val mAdapter = adapter
            if (mAdapter is LiveApngViewAdapter) {
                mAdapter.setNewData(medals.toMutableList())
            }
        }

    }

    class LiveApngViewAdapter : BaseQuickAdapter<Medal, BaseViewHolder>(R.layout.item_apng_view) {
        var itemFixedWidth = 1
        var itemFixedHeight = -1
        var isBaseWidth: Boolean = false
        var baseSize: Int = -1
        public override fun convert(helper: BaseViewHolder, item: Medal) {
            val sdv = helper.getView<ImageView>(R.id.sdv_apng_view)
            LogUtils.debug("live_badge_click_tag", "medal name = ${item.name}, clickUrl = ${item.clickUrl}, url = ${item.url}")
            // Tagging the view with its item lets the async load callback tell whether the holder
            // has since been rebound to another medal.
            sdv.setTag(R.id.sdv_apng_view, item)
            if (itemFixedWidth * itemFixedHeight > 0) {
                if (sdv != null) {
                    val layoutParams = sdv.layoutParams
                    layoutParams.height = itemFixedHeight
                    layoutParams.width = itemFixedWidth
                    sdv.loadImage(item.url)
                }

            } else {
                item.url.loadImage(object : ImageLoadListener() {
                    override fun onLoadingComplete(url: String?, view: View?, loadedImage: Drawable?) {
                        // Identity check: a recycled view that now shows a different item ignores
                        // this stale result.
                        if (sdv.getTag(R.id.sdv_apng_view) !== item) return
                        // 根据图片宽高比计算尺寸
                        if (baseSize > 0) {
                            if (isBaseWidth) {
                                // A null drawable makes both dimensions fall back to 1, which
                                // gives a square of baseSize.
                                sdv.layoutParams.height = (baseSize * (loadedImage?.intrinsicHeight
                                        ?: 1) * 1f / (loadedImage?.intrinsicWidth ?: 1)).toInt()
                                sdv.layoutParams.width = baseSize
                            } else {
                                sdv.layoutParams.height = baseSize
                                sdv.layoutParams.width = (baseSize * (loadedImage?.intrinsicWidth
                                        ?: 1) * 1f / (loadedImage?.intrinsicHeight ?: 1)).toInt()
                            }
                        }

                        // The view's image is set only here, after its size has been computed from
                        // the loaded drawable.
                        sdv.loadImage(url = item.url)
                    }

                })
            }

        }
    }
}
