/*
 * Shows a card inviting the user to follow an anchor, and follows them when the card is tapped.
 * setData stores the action and anchor id and draws the followed or unfollowed state. A tap on an
 * unfollowed action calls followUser; on success the callback marks that action followed, redraws
 * only if this holder still shows it, and posts a FollowStateEvent. Keeping the flag on the action
 * lets a recycled row that rebinds it show the right state.
 */
package cn.galbelor.live.ui.bullets.adapter


import org.greenrobot.eventbus.EventBus
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.actions.FollowGuideAction
import com.facebook.drawee.view.SimpleDraweeView
import common.live.core.bridge.ApiClient
import common.live.core.bridge.AppBridge
import app.core.live.stat.GiftBoardTracker
import lib.core.live.ui.events.FollowStateEvent
import cn.galbelor.live.utils.ResourceUtils

class FollowGuideViewHolder(
    private val activity: FragmentActivity?,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val tvFollow: TextView = itemView.findViewById<TextView>(R.id.tv_follow)!!
    private val sdvAvatar: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.sdv_avatar)!!
    /**
     * Stays 0 when the action or its user is missing.
     */
    private var anchorId = 0L
    private var action: FollowGuideAction? = null

    init {
        // The listener is set once and reads the action bound at tap time, so rebinding needs no
        // new listener. A tap does nothing when no action is bound or it is already followed.
        itemView.setOnClickListener {
            action?.let{action ->
                if (!action.followed)followAnchor()
            }
        }
    }

    private fun followAnchor() {
        // With no activity, nothing is sent or tracked.
        val currentActivity = activity?: return
        // These are captured so a callback that arrives after the holder is rebound marks the
        // action it was started for.
        val followedAction = action
        val followedAnchorId = anchorId

        val followActionListener = object : AppBridge.OnFollowActionListener{
            override fun onUserFollowActionPerformed(isFollow: Boolean, success: Boolean ) {
                if (!success)return

                followedAction?.followed = true
                // An identity check, so a holder now showing a different action isn't repainted as
                // followed.
                if (action === followedAction) onAnchorFollowed()
                EventBus.getDefault().post(FollowStateEvent(followedAnchorId, isFollow))
            }
        }

        ApiClient.getInstance().followUser(currentActivity, anchorId, true, "live-room",followActionListener)
        GiftBoardTracker.trackEvent("click_cardfollow", true)

        ApiClient.getInstance().handleFollowClick(currentActivity)
    }

    private fun onAnchorFollowed() {
        action?.followed = true

        tvFollow.text = ResourceUtils.getString(R.string.live_follow_guide_following)
        tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_live_bullet_followed, 0, 0, 0)
        itemView.setBackgroundResource(R.drawable.live_follow_guide_bullet_followed_bg)
    }

    /**
     * Both branches set text, icon and background, so a recycled holder never keeps the other
     * state's look.
     */
    fun setData(action: FollowGuideAction?) {
        this.action = action
        this.sdvAvatar.setImageURI(action?.user?.avatar)
        this.anchorId = action?.user?.mid ?: 0L
        if (action?.followed == true) {
            tvFollow.text = ResourceUtils.getString(R.string.live_follow_guide_following)
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_live_bullet_followed, 0, 0, 0)
            itemView.setBackgroundResource(R.drawable.live_follow_guide_bullet_followed_bg)
        } else {
            tvFollow.text = ResourceUtils.getString(R.string.live_follow_guide_follow)
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_live_bullet_follow, 0, 0, 0)
            itemView.setBackgroundResource(R.drawable.live_follow_guide_bullet_follow_bg)
        }
    }
}
