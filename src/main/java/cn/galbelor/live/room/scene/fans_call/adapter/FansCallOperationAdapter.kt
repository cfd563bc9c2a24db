/*
 * Binds list items of any type into ListProfileOperationView rows and routes their clicks out.
 * convert stores the item in the view's tag and registers the adapter as both click listeners, so
 * a button click can later read the item back from the tag. Subclasses fill the row by overriding
 * bindData.
 */
package cn.galbelor.live.room.scene.fans_call.adapter

import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.room.widget.ListProfileOperationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.kit.live.event.room.RoomManageClickEvent
import org.greenrobot.eventbus.EventBus

open class FansCallOperationAdapter<D> :
  BaseQuickAdapter<D, BaseViewHolder>(R.layout.item_list_profile_operation),
  ListProfileOperationView.OnBtnClickListener, ListProfileOperationView.OnProfileClickListener, LoadMoreModule {

  interface OnOperationClickListener {
    fun onOperationClick(operation: Int, item: Any)
  }

  var onOperationClickListener: OnOperationClickListener? = null

  var onProfileClickListener: ListProfileOperationView.OnProfileClickListener? = null

  override fun convert(helper: BaseViewHolder, item: D) {
    val itemView = helper.getView<ListProfileOperationView>(R.id.v_profile_operation)
    // onClicked recovers the item from this tag, so the tag is set again on each bind to follow
    // recycled rows.
    itemView.tag = item
    itemView.onBtnClickListener = this
    itemView.onProfileClickListener = this

    bindData(itemView, item)
  }

  /**
   * Does nothing by default; subclasses supply the row content.
   */
  open fun bindData(profileOperationView: ListProfileOperationView, item: D) {}

  /**
   * The button value is passed on unchanged as the operation.
   */
  override fun onClicked(view: ListProfileOperationView, btn: Int) {
    val item = view.tag
    onOperationClickListener?.onOperationClick(btn, item)
  }

  override fun onProfileClicked(view: ListProfileOperationView, profile: LiveUserSimpleInfo?) {
    // Without an external listener, a non-null profile is posted as a RoomManageClickEvent with
    // its mid, and a null profile is ignored.
    if (onProfileClickListener == null) {
      profile?.apply {
        EventBus.getDefault()
          .post(RoomManageClickEvent(mid, "click_fans_call"))
      }
    } else {
      onProfileClickListener?.onProfileClicked(view, profile)
    }
  }
}
