/*
 * Shows a first-recharge guide bullet row. A tap posts a GiftPanelDismissEvent tagged "bullet" on
 * the default EventBus, and setData loads one fixed animated image address into iv_nav.
 */
package cn.galbelor.live.ui.bullets.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.actions.FirstRechargeAction

import base.live.core.ui.event.GiftPanelDismissEvent
import app.live.core.utils.ImageBinder

import org.greenrobot.eventbus.EventBus

class RechargeGuideViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    var rightImage : ImageView?  = null

    init {
        itemView.setOnClickListener {
            EventBus.getDefault().post(GiftPanelDismissEvent("bullet"))
        }
        rightImage = itemView?.findViewById(R.id.iv_nav)
    }

    fun setData(data: FirstRechargeAction?){
        // If the layout has no iv_nav, rightImage is null and setData returns without loading
        // anything.
        ImageBinder.load(rightImage ?: return,"http://activity.example/live/uploads/f14d2bbe-df72-5a9f-936c-ccf8629195d6.gif")
    }
}
