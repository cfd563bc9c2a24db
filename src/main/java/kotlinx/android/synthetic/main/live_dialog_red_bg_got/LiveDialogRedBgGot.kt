/*
 * Extension properties on Fragment that find each view of live_dialog_red_bg_got inside the
 * fragment's view by id. Each read calls findViewById again. Before onCreateView returns, or after
 * the view is destroyed, getView is null, so every property then yields null rather than throwing.
 */
package kotlinx.android.synthetic.main.live_dialog_red_bg_got

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.galbelor.live.R
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.android.synthetic.main.SyntheticViews

// The views of live_dialog_red_bg_got, looked up in the view of the fragment that shows it.

val Fragment.clContainer get() = SyntheticViews.find<ConstraintLayout>(this, R.id.clContainer)
val Fragment.ivBuka get() = SyntheticViews.find<ImageView>(this, R.id.ivBuka)
/**
 * ivGotBg and sdvAvatar are read as SimpleDraweeView, the view type that loads images through
 * Fresco.
 */
val Fragment.ivGotBg get() = SyntheticViews.find<SimpleDraweeView>(this, R.id.ivGotBg)
val Fragment.ivGotClose get() = SyntheticViews.find<ImageView>(this, R.id.ivGotClose)
val Fragment.sdvAvatar get() = SyntheticViews.find<SimpleDraweeView>(this, R.id.sdvAvatar)
val Fragment.tvGotDiamond get() = SyntheticViews.find<TextView>(this, R.id.tvGotDiamond)
val Fragment.tvGotMsg get() = SyntheticViews.find<TextView>(this, R.id.tvGotMsg)
val Fragment.tvPackTitle get() = SyntheticViews.find<TextView>(this, R.id.tvPackTitle)
val Fragment.tvUnpackMsg get() = SyntheticViews.find<TextView>(this, R.id.tvUnpackMsg)
val Fragment.tvUnpackTitle get() = SyntheticViews.find<TextView>(this, R.id.tvUnpackTitle)
val Fragment.tvUserName get() = SyntheticViews.find<TextView>(this, R.id.tvUserName)
