/*
 * A horizontal list of quick comment strings whose items fade out toward the right edge. setData
 * hides the view for null or empty data; otherwise it shows the view and gives the adapter a
 * mutable copy of the data. Tapping an item passes its text to the listener set through
 * setOnItemClickListener. Each visibility change is posted on the default EventBus. The nested
 * item decoration spaces the items and masks the right edge of the list: it opens a canvas layer
 * in onDraw and closes it in onDrawOver.
 */
package cn.galbelor.live.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.live.R
import cn.galbelor.live.ui.widgets.LiveNestedScrollableRecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator

import util.DensityUtils
import lib.common.live.data.event.comment.QuickCommentsVisibilityEvent
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.ViewUtils
import org.greenrobot.eventbus.EventBus

class LiveQuickCommentsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LiveNestedScrollableRecyclerView(context, attrs, defStyleAttr) {

    private var itemClickListener: ((item: String?) -> Unit)? = null

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before the mAdapter initializer below. The layout manager and decoration are therefore in
     * place when setAdapter is called.
     */
    init {
        setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        overScrollMode = OVER_SCROLL_NEVER
        addItemDecoration(QuickCommentsItemDecoration())
    }

    private var mAdapter: BaseQuickAdapter<String, BaseViewHolder>? = object :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_bullets_quick_comment) {
        // Sets the text only when the item's root view is a TextView; any other root is left
        // unchanged.
        override fun convert(helper: BaseViewHolder, item: String) {
            (helper?.itemView as? TextView)?.text = item
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            // Each new item gets a translucent black background with 8dp rounded corners and 8dp
            // padding on the left and right.
            holder.itemView.background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#66000000"))
                .setCornersRadius(ResourceUtils.dp2px(8f).toFloat())
                .build()
            holder.itemView.setPadding(
                ResourceUtils.dp2px(8f),
                0,
                ResourceUtils.dp2px(8f),
                0
            )
            return holder
        }
    }.also {
        // getOrNull returns null for a position outside the data, and the listener then receives
        // null.
        it.setOnItemClickListener { adapter, view, position ->
            itemClickListener?.invoke(it.data?.getOrNull(position))
        }
        setAdapter(it)
    }

    fun resetViews() {
        setData(null)
    }

    fun setData(data: List<String>?) {
        if (data.isNullOrEmpty()) {
            ViewUtils.hide(this)
        } else {
            ViewUtils.show(this)
            mAdapter?.setNewData(data.toMutableList())
        }
    }

    fun setOnItemClickListener(listener: ((item: String?) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * Posts true only for VISIBLE; both INVISIBLE and GONE post false.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        EventBus.getDefault().post(QuickCommentsVisibilityEvent(visibility == View.VISIBLE))
    }

    class QuickCommentsItemDecoration : RecyclerView.ItemDecoration() {
        var rect: RectF? = null

        private var layerId = 0
        private var linearGradient: LinearGradient? = null

        private val rightGradientWidth = DensityUtils.dp2px(13f)
        private val mPaint: Paint =
            Paint()
        val mode: PorterDuffXfermode =
            PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        private var recycleViewFirstDraw = true

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION)
                return
            val count = state.itemCount
            // With three items the gaps are 10dp at the start, 4+4=8dp between each pair and 10dp
            // at the end. A single item matches position 0 first, so it gets 10dp on the left and
            // only 4dp on the right.
            when (position) {
                0 -> outRect.set(ResourceUtils.dp2px(10f), 0, ResourceUtils.dp2px(4f), 0)
                count - 1 -> outRect.set(
                    ResourceUtils.dp2px(4f),
                    0,
                    ResourceUtils.dp2px(10f),
                    0
                )
                else -> {
                    outRect.set(ResourceUtils.dp2px(4f), 0, ResourceUtils.dp2px(4f), 0)
                }
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            try {
                if (rect == null) {
                    rect = RectF()
                }
                rect?.set(0f, 0f, parent.width.toFloat(), parent.height.toFloat())
                // Opens an offscreen layer the size of the list. The items drawn after this go
                // into the layer until onDrawOver restores it through layerId.
                layerId =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) c.saveLayer(
                        rect,
                        mPaint
                    ) else c.saveLayer(rect, mPaint, Canvas.ALL_SAVE_FLAG)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(canvas, parent, state)
            try {
                // DST_IN keeps the pixels already drawn only as far as the new paint is opaque.
                // The gradient runs from opaque black at the left of the strip to transparent at
                // the right, so items stay whole left of the strip and fade to nothing at the
                // right edge.
                mPaint.xfermode = mode
                linearGradient = LinearGradient(
                    (parent.width - rightGradientWidth).toFloat(),
                    0f,
                    parent.width.toFloat(),
                    0f,
                    intArrayOf(Color.BLACK, Color.TRANSPARENT),
                    null,
                    Shader.TileMode.CLAMP
                )
                mPaint.shader = linearGradient
                canvas.drawRect(
                    (parent.width - rightGradientWidth).toFloat(),
                    0f,
                    parent.width.toFloat(),
                    parent.bottom.toFloat(),
                    mPaint
                )
                mPaint.xfermode = null
                // Draws the masked layer onto the canvas. This depends on onDraw having saved the
                // layer earlier in the same frame.
                canvas.restoreToCount(layerId)
                // Only the first frame asks for one more redraw; later frames skip it.
                if (recycleViewFirstDraw) {
                    recycleViewFirstDraw = false
                    parent.postInvalidate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
