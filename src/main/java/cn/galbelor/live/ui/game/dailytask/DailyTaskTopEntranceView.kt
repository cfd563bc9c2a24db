/*
 * Inflates a fixed layout into this frame and keeps references to its title text, icon image and
 * arrow views so callers can fill them after construction.
 */
package cn.galbelor.live.ui.game.dailytask

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.galbelor.live.R
import com.facebook.drawee.view.SimpleDraweeView

class DailyTaskTopEntranceView : FrameLayout {

    /**
     * Both constructors call initView, so these fields are set before any caller can read them.
     */
    lateinit var titleView: TextView
    lateinit var iconView: SimpleDraweeView
    lateinit var arrowView: View

    constructor(context: Context) : super(context) {
        initView(context)
    }

    fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_live_daily_task_top_entrance_view, this, true)
        // A child id missing from the layout makes the non-null assertion throw here, during
        // construction.
        titleView = view.findViewById<TextView>(R.id.tv_title)!!
        iconView = view.findViewById<SimpleDraweeView>(R.id.sdv_icon)!!
        arrowView = view.findViewById<View>(R.id.iv_arrow)!!
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }
}
