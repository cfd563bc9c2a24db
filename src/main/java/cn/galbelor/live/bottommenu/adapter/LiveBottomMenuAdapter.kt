/*
 * Renders menu sections, each LiveBottomMenuEntity row showing its title above a five-column grid
 * drawn by the nested adapter. The nested adapter shows each LiveBottomMenu's first icon, name,
 * alpha and a QBadgeView badge, which is created once per view holder and read back from the badge
 * view's tag on every bind. Tapping a grid item opens its url through RouterUtils with the outer
 * activity.
 */
package cn.galbelor.live.bottommenu.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.live.R
import cn.galbelor.live.bottommenu.api.result.LiveBottomMenu
import cn.galbelor.live.bottommenu.model.LiveBottomMenuEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.live.core.utils.ImageBinder
import common.live.core.util.RouterUtils

import q.rorbin.badgeview.QBadgeView

/**
 * A null data list reaches the base adapter as null; otherwise the entities are copied into a new
 * mutable list.
 */
class LiveBottomMenuAdapter(val activity: FragmentActivity?, data: List<LiveBottomMenuEntity>?) : BaseQuickAdapter<LiveBottomMenuEntity, BaseViewHolder>(R.layout.item_live_bottom_menu, data?.toMutableList()){
    public override fun convert(helper: BaseViewHolder, item: LiveBottomMenuEntity) {
        helper.setText(R.id.tv_live_bottom_menu_title, item?.title)
        val rv = helper.getView<RecyclerView>(R.id.rv_live_bottom_menu_title)
        // A new layout manager, child adapter and click listener are set on every bind, so a
        // recycled row always shows the entity now bound.
        rv?.layoutManager = GridLayoutManager(helper.itemView.context, 5)
        rv?.adapter = LiveBottomMenuItemAdapter(item?.bottomMenu?.toMutableList())
        (rv?.adapter as? BaseQuickAdapter<Any, BaseViewHolder>)?.setOnItemClickListener{adapter, view, position ->
            if (adapter.data.size > position) {
                activity?.let {
                    // This shadows the outer item, and an entry that is not a LiveBottomMenu gives
                    // a null url.
                    val item = adapter.data[position] as? LiveBottomMenu
                    RouterUtils.open(it, item?.url, "")
                }
            }
        }
    }

    class LiveBottomMenuItemAdapter(data: MutableList<LiveBottomMenu>?) : BaseQuickAdapter<LiveBottomMenu, BaseViewHolder>(R.layout.item_live_bottom_menu_item, data) {
        public override fun convert(helper: BaseViewHolder, item: LiveBottomMenu) {
            val iv = helper.getView<ImageView>(R.id.iv_live_bottom_menu_icon)
            // Only the first URL is used: ["a","b"] gives "a", an empty list gives "" and a null
            // list gives null.
            val icon = if (item?.icon?.isEmpty() == true) "" else item?.icon?.get(0)
            ImageBinder.bind(iv, icon)
            // A null iconAlpha means fully opaque, and the same value dims the name.
            iv.alpha = item?.iconAlpha ?: 1f

            val tv = helper.getView<TextView>(R.id.tv_live_bottom_menu_name)
            tv?.text = item?.name
            tv?.alpha = item?.iconAlpha ?: 1f

            val badge = helper.getView<View>(R.id.badge_live_bottom_menu)
            val badgeProxy = badge.tag as? QBadgeView
            if (item?.showBadge == true) {
                badge.visibility = View.VISIBLE
                badgeProxy?.setBadgeNumber(item.badgeNumber ?: 0)
            } else {
                // The count is cleared before hiding, so a recycled holder shows no old number.
                badgeProxy?.setBadgeNumber(0)
                badge.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val vh = super.onCreateViewHolder(parent, viewType)
            val badge = vh.getView<View>(R.id.badge_live_bottom_menu)
            val proxy = QBadgeView(vh.itemView.context).apply {
                setBadgePadding(4F, true)
                setBadgeGravity(Gravity.END or Gravity.TOP)
                setBadgeBackground(ColorDrawable(Color.parseColor("#ff0066")), true)
                bindTarget(badge)
            }
            // the badge is kept on its target view so convert() can update it
            badge.tag = proxy
            return vh
        }
    }

}
