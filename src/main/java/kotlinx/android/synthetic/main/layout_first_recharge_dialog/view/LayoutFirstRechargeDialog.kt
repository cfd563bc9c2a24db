/*
 * Extension properties that find each view of layout_first_recharge_dialog by id under any View,
 * with a nullable receiver allowed. Each read calls findViewById again rather than caching the
 * view. A null receiver, or an id that is not under the receiver, yields null.
 */
package kotlinx.android.synthetic.main.layout_first_recharge_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.live.R
import cn.galbelor.live.ui.views.RoundTextView
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.android.synthetic.main.SyntheticViews

// The views of layout_first_recharge_dialog, looked up in a view that holds them.

val View?.ivClose get() = SyntheticViews.find<ImageView>(this, R.id.ivClose)
val View?.rlGiftBag get() = SyntheticViews.find<ConstraintLayout>(this, R.id.rlGiftBag)
val View?.rtvTabOne get() = SyntheticViews.find<TextView>(this, R.id.rtvTabOne)
val View?.rtvTabTwo get() = SyntheticViews.find<TextView>(this, R.id.rtvTabTwo)
val View?.rvGiftBag get() = SyntheticViews.find<RecyclerView>(this, R.id.rvGiftBag)
val View?.tvBagTitle get() = SyntheticViews.find<TextView>(this, R.id.tvBagTitle)
/**
 * tvCountdown and tvPurchase are read as RoundTextView, while the two tabs are plain TextView. The
 * result is cast to the property's type when read, so it must match the layout's view class.
 */
val View?.tvCountdown get() = SyntheticViews.find<RoundTextView>(this, R.id.tvCountdown)
val View?.tvPurchase get() = SyntheticViews.find<RoundTextView>(this, R.id.tvPurchase)
val View?.tvRechargedTip get() = SyntheticViews.find<TextView>(this, R.id.tvRechargedTip)
val View?.tvTitle get() = SyntheticViews.find<TextView>(this, R.id.tvTitle)
val View?.vBg get() = SyntheticViews.find<SimpleDraweeView>(this, R.id.vBg)
