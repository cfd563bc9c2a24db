package kotlinx.android.synthetic.main.item_first_recharge.view

import android.view.View
import android.widget.TextView
import cn.galbelor.live.R
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.android.synthetic.main.SyntheticViews

// The views of item_first_recharge, looked up in a view that holds them.

val View?.ivBg get() = SyntheticViews.find<View>(this, R.id.ivBg)
val View?.sdvIcon get() = SyntheticViews.find<SimpleDraweeView>(this, R.id.sdvIcon)
val View?.tvDesc get() = SyntheticViews.find<TextView>(this, R.id.tvDesc)
val View?.tvPrice get() = SyntheticViews.find<TextView>(this, R.id.tvPrice)
