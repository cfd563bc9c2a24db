/*
 * Shows a PK support bullet row. setData loads the action user's avatar into sdv_avatar, and a tap
 * anywhere on the row posts a PkSupportEvent carrying an empty string on the default EventBus,
 * whatever data was bound.
 */
package cn.galbelor.live.ui.bullets.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.actions.PkSupportAction

import com.facebook.drawee.view.SimpleDraweeView

import app.shared.live.ui.event.PkSupportEvent

import org.greenrobot.eventbus.EventBus

class PkSupportViewHolder constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val sdvAvatar: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.sdv_avatar)!!
    init {
        itemView.setOnClickListener {
            EventBus.getDefault().post(PkSupportEvent(""))
        }
    }

    fun setData(data: PkSupportAction?){
        sdvAvatar.setImageURI(data?.user?.avatar)
    }
}
