/*
 * Compound view that inflates a profile row into itself and fills it from a LiveUserSimpleInfo:
 * nickname, gender, level badge, avatar with border and medals. Two property setters drive it.
 * circleAnim shows and runs, or hides and stops, the avatar ring animation. Each assignment of
 * profile rebinds every child view.
 */
package cn.galbelor.live.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.live.databinding.ItemListProfileBinding
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import common.live.core.bridge.ApiClient
import cn.galbelor.live.utils.bindAvatar
import cn.galbelor.live.utils.bindAvatarBorder
import cn.galbelor.live.utils.bindGender
import cn.galbelor.live.utils.bindUserLevel
import cn.galbelor.live.utils.dp2px
import cn.galbelor.live.utils.setShown

class ListProfileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    val binding = ItemListProfileBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initializer does not run the setter, so the ring keeps its layout state until circleAnim
     * is first assigned.
     */
    var circleAnim = true
        set(value) {
            field = value
            binding.lavAvatarCircle.visibility = if (value) View.VISIBLE else View.GONE
            // Because of the isAnimating checks, assigning the same value again leaves a running
            // animation alone.
            if (value) {
                if (!binding.lavAvatarCircle.isAnimating) {
                    binding.lavAvatarCircle.playAnimation()
                }
            } else {
                if (binding.lavAvatarCircle.isAnimating) {
                    binding.lavAvatarCircle.cancelAnimation()
                }
            }
        }

    var profile: LiveUserSimpleInfo? = null
        set(value) {
            field = value
            // Assigning null stores it but leaves the previous user's data on screen.
            value?.run {
                binding.apply {
                    tvNickname.text = value.name
                    ivGender.bindGender(value.gender)
                    sdvUserLevel.bindUserLevel(value.userLevel)
                    ivAvatarBorder.bindAvatarBorder(value.srAvatar)
                    sdvAvatar.bindAvatar(context, value.avatar)
                    llMedalContainer.setSizeRatio(16f.dp2px(), false)
                    llMedalContainer.showMedals(value.live_epaulet_list)

                    // The icon row shows when there are medals, or when the level is nonzero and
                    // ApiClient reports an icon for it. Since && binds tighter than ||, a level of
                    // 0 never counts.
                    llIcons.setShown(
                        !value.live_epaulet_list.isNullOrEmpty() || value.userLevel != 0 && ApiClient.hasUserLevelIcon(
                            value.userLevel
                        )
                    )
                }
            }
        }

}
