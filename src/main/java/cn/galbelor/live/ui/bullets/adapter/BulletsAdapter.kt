/*
 * Feeds the live bullet list, whose rows are the view model's announcements followed by its
 * actions. getItemCount adds the two sizes, and each lookup subtracts announcementsCount from the
 * adapter position to index the action list. getItemViewType maps action classes to type codes,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder computes the type again
 * and passes the action to that holder's setData. Normal rows get a text size chosen by isAnchor,
 * white text, padding, and whichever click listeners are set when they are created.
 */
package cn.galbelor.live.ui.bullets.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.actions.FirstRechargeAction
import cn.galbelor.live.controller.long_connection.actions.FollowGuideAction
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction
import cn.galbelor.live.controller.long_connection.actions.PkSupportAction
import cn.galbelor.live.net.data.GeneralFloatingModel
import cn.galbelor.live.ui.bullets.viewmodel.LiveBulletsViewModel
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils

class BulletsAdapter(
    private val activity: FragmentActivity,
    private val isAnchor: Boolean,
    private val viewModel: LiveBulletsViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "BulletsAdapter"

        /**
         * Codes 1 to 4 each pair with one holder class in both onCreateViewHolder and
         * onBindViewHolder. A new code needs a branch in each, or it gets EmptyViewHolder and no
         * binding.
         */
        private const val ITEM_VIEW_TYPE_NORMAL = 0
        private const val ITEM_VIEW_TYPE_FOLLOW_GUIDE = 1
        private const val ITEM_VIEW_TYPE_PK_SUPPORT = 2
        private const val ITEM_VIEW_TYPE_RECHARGE_GUIDE = 3
        private const val ITEM_VIEW_TYPE_GENERAL_GUIDE = 4
    }

    /**
     * These are read only when a normal holder is created, so they must be set before rows are
     * made, and guide rows never receive them.
     */
    var onItemClickListener: View.OnClickListener? = null
    var onItemLongClickListener: View.OnLongClickListener? = null

    /**
     * Pixel sizes, read once when the adapter is built.
     */
    private val textPaddingRight = ResourceUtils.getDimensionPixelSize(R.dimen.live_item_bullet_content_padding_right)
    private val textPaddingLeft = ResourceUtils.getDimensionPixelSize(R.dimen.live_item_bullet_content_padding_left)
    private val textPaddingTopBottom = ResourceUtils.getDimensionPixelSize(R.dimen.live_item_bullet_content_padding_top_bottom)

    /**
     * A null position counts as 0, and with 3 announcements position 4 reads actions[1]. An
     * out-of-range index, or a null view model, yields null; the exception is printed in the first
     * case.
     */
    private fun getAction(position: Int?): LiveBroadcastAction? {
        try {
            return viewModel?.actions?.get((position ?: 0) - (viewModel?.announcementsCount ?: 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Announcement positions get the normal type, and action positions get the action's type. The
     * RecyclerView.Adapter default is 0, which equals ITEM_VIEW_TYPE_NORMAL, so announcements
     * share the BulletViewHolder layout.
     */
    override fun getItemViewType(position: Int): Int {
        // This runs again from onBindViewHolder, so each bind logs twice.
        LogUtils.log(
            TAG,
            "pos=$position actions size=${viewModel?.actions?.size} count=${viewModel?.announcementsCount}"
        )
        // 公告位置使用普通样式
        return if (position < (viewModel?.announcementsCount ?: 0)) {

            super.getItemViewType(position)

        } else {

            // Unlike getAction, this lookup has no try, so a position past the action list throws
            // here. A null view model makes the subject null, which falls to the normal type.
            when (viewModel?.actions?.get(position - (viewModel?.announcementsCount ?: 0))) {

                is FollowGuideAction -> {

                    ITEM_VIEW_TYPE_FOLLOW_GUIDE
                }

                is PkSupportAction -> {

                    ITEM_VIEW_TYPE_PK_SUPPORT
                }

                is FirstRechargeAction -> {
                    ITEM_VIEW_TYPE_RECHARGE_GUIDE
                }

                is GeneralFloatingModel -> {
                    ITEM_VIEW_TYPE_GENERAL_GUIDE
                }

                else -> {
                    ITEM_VIEW_TYPE_NORMAL
                }
            }
        }
    }

    /**
     * With 2 announcements and 5 actions this returns 7, and positions 0 to 1 are announcements.
     */
    override fun getItemCount(): Int {
        return (viewModel?.announcementsCount ?: 0) + (viewModel?.actions?.size ?: 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            // Code 0 also serves announcement rows, so this holder must handle both kinds; it does
            // so in setData.
            ITEM_VIEW_TYPE_NORMAL -> {
                val bulletViewHolder = BulletViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_chat_room_text_msg,
                        parent,
                        false
                    )
                )

                //根据是否主播设置字体大小
                bulletViewHolder.textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    if (isAnchor)
                        ResourceUtils.getDimension(R.dimen.live_text_size_xl_16)
                    else
                        ResourceUtils.getDimension(R.dimen.live_text_size_l_14)
                )

                bulletViewHolder.textView.setTextColor(Color.WHITE)
                bulletViewHolder.textView.setPadding(
                    textPaddingLeft,
                    textPaddingTopBottom,
                    textPaddingRight,
                    textPaddingTopBottom
                )
                // Attached only if set at creation time; a listener assigned later never reaches
                // holders that already exist.
                onItemClickListener?.let { listener ->
                    bulletViewHolder.itemView.setOnClickListener(listener)
                }
                onItemLongClickListener?.let { longListener ->
                    bulletViewHolder.itemView.setOnLongClickListener(longListener)
                }
                bulletViewHolder
            }

            // Both the follow guide and the general guide get the activity, for actions they start
            // from a tap.
            ITEM_VIEW_TYPE_FOLLOW_GUIDE -> {
                FollowGuideViewHolder(
                    activity,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_bullet_follow_guide, parent, false)
                )
            }

            ITEM_VIEW_TYPE_PK_SUPPORT -> {
                PkSupportViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_bullet_pk_support, parent, false)
                )
            }

            ITEM_VIEW_TYPE_RECHARGE_GUIDE -> {
                RechargeGuideViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_bullet_first_recharge, parent, false)
                )
            }

            ITEM_VIEW_TYPE_GENERAL_GUIDE -> {
                GeneralGuideViewHolder(
                    activity,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_bullet_general_guide, parent, false)
                )
            }

            else -> {
                // 默认使用通用浮窗
                EmptyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_bullet_general_guide, parent, false)
                )
            }
        }
    }

    /**
     * The type is computed again from the position, and the nullable casts mean a holder of
     * another class is simply left unbound. Normal rows get the whole view model and work out
     * announcement or action themselves. The other rows get getAction's result, which is null if
     * its class doesn't match.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        LogUtils.log(
            TAG,
            "pos=$position actions size=${viewModel?.actions?.size} count=${viewModel?.announcementsCount}"
        )

        when (getItemViewType(position)) {

            ITEM_VIEW_TYPE_NORMAL -> {
                (holder as? BulletViewHolder)?.setData(position, viewModel)
            }

            ITEM_VIEW_TYPE_FOLLOW_GUIDE -> {
                (holder as? FollowGuideViewHolder)?.setData(
                    action = getAction(position) as? FollowGuideAction
                )
            }

            ITEM_VIEW_TYPE_PK_SUPPORT -> {
                (holder as? PkSupportViewHolder)?.setData(
                    getAction(position) as? PkSupportAction
                )
            }

            ITEM_VIEW_TYPE_RECHARGE_GUIDE -> {
                (holder as? RechargeGuideViewHolder)?.setData(
                    getAction(position) as? FirstRechargeAction
                )
            }

            ITEM_VIEW_TYPE_GENERAL_GUIDE -> {
                (holder as? GeneralGuideViewHolder)?.setData(
                    getAction(position) as? GeneralFloatingModel
                )
            }
        }
    }
}
