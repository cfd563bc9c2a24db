/*
 * Binds one row of the bullet list, which shows either an announcement string or a
 * LiveBroadcastAction; setData picks between them by comparing the position with the view model's
 * announcement count. Announcements get a shadowed background and one colour span over the whole
 * text. Actions are sent by runtime type to helper objects that fill the text view, and a bullet
 * may then get a rounded bubble drawn from its sender's colours. One RichTextHelper is kept for
 * every bind, and itemView.tag holds the bound action or null for announcements.
 */
package cn.galbelor.live.ui.bullets.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.actions.BulletAction
import cn.galbelor.live.controller.long_connection.actions.GiftAction
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction
import cn.galbelor.live.controller.long_connection.actions.OpBulletAction
import cn.galbelor.live.controller.long_connection.actions.SystemBroadcastAction
import cn.galbelor.live.controller.long_connection.actions.UserAction
import cn.galbelor.live.ui.bullets.adapter.actions.OpActionHelper
import cn.galbelor.live.ui.bullets.utils.richtext.RichTextHelper
import cn.galbelor.live.ui.bullets.viewmodel.LiveBulletsViewModel
import cn.galbelor.live.ui.widgets.MsgBulletTextView
import util.DensityUtils
import util.StringUtils
import common.live.core.bridge.ApiClient
import lib.core.live.ui.bullets.adapter.actions.BulletActionHelper
import lib.core.live.ui.bullets.adapter.actions.GiftActionHelper
import lib.core.live.ui.bullets.adapter.actions.LuckyGiftActionHelper
import lib.core.live.ui.bullets.adapter.actions.SystemBroadcastActionHelper
import lib.core.live.ui.bullets.adapter.actions.UserActionHelper
import cn.galbelor.live.utils.ResourceUtils

class BulletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val TAG = "BulletViewHolder"
    }

    /**
     * Looked up once when the holder is built; the !! makes a layout without tv_chat_room_text_msg
     * fail at creation rather than at bind time.
     */
    var textView: MsgBulletTextView = itemView.findViewById<MsgBulletTextView>(R.id.tv_chat_room_text_msg)!!
    private val colorSysMsgTextColor = ResourceUtils.getColor(R.color.live_bullet_sys_msg_text_color)

    private val colorAnnouncementTextColor = ResourceUtils.getColor(R.color.live_bullet_announcement_text_color)

    private var richTextHelper = RichTextHelper()

    /**
     * Any exception while building or applying the span is printed, and the text view keeps
     * whatever it showed before.
     */
    private fun setAnnouncementAction(content: String?) {
        try {
            val contentSpan = SpannableString(content)
            // The span runs from 0 to the full length, so "Welcome" (7 chars) is coloured over
            // 0..7; INCLUSIVE_EXCLUSIVE lets text inserted at the start take the colour but not
            // text added at the end.
            contentSpan.setSpan(ForegroundColorSpan(colorAnnouncementTextColor), 0, content?.length ?: 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            textView.setText(contentSpan, TextView.BufferType.SPANNABLE)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a BulletAction whose user has a bubble config with both colours non-empty is drawn,
     * with a 5dp corner radius and a 1dp stroke. If Color.parseColor rejects either string, the
     * exception is printed and the background set earlier in setData stays.
     */
    private fun setBulletActionBg(action: LiveBroadcastAction?, bulletViewHolder: BulletViewHolder) {
        if (action is BulletAction) {
            val chatTextBubbleConfig = action.user.chatTextBubbleConfig
            if (chatTextBubbleConfig != null && !StringUtils.isEmpty(chatTextBubbleConfig.borderColor) && !StringUtils.isEmpty(chatTextBubbleConfig.bgColor)){
                try {
                    val backgroundDrawable = GradientDrawable()
                    backgroundDrawable.cornerRadius = DensityUtils.dp2px(5f).toFloat()
                    backgroundDrawable.setColor(Color.parseColor(chatTextBubbleConfig.bgColor))
                    backgroundDrawable.setStroke(DensityUtils.dp2px(1f),Color.parseColor(chatTextBubbleConfig.borderColor) )
                    bulletViewHolder.textView.background = backgroundDrawable
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A null action hides the row with INVISIBLE, so it keeps its space, and disables it. The text
     * is cleared before every bind because recycled holders keep their earlier text. If an
     * exception is thrown, it is reported and itemView.tag keeps its previous value.
     */
    fun setAction(action: LiveBroadcastAction?) {
        try {
            if (action == null) {
                itemView.isEnabled = false
                textView.text = ""

                textView.visibility = View.INVISIBLE
                return
            }
            itemView.isEnabled = true

            textView.visibility = View.VISIBLE
            textView.text = ""

            // The first matching branch wins, so LuckyGiftAction is tested before GiftAction. An
            // action of any other type leaves the row visible with empty text.
            when (action) {
                is BulletAction -> {
                    BulletActionHelper.bindBulletAction(textView,action,richTextHelper)
                }
                is LuckyGiftAction -> {
                    LuckyGiftActionHelper.bindLuckyGiftAction(richTextHelper,textView,action,colorSysMsgTextColor)
                }
                is GiftAction -> {
                    GiftActionHelper.bindGiftAction(textView, action, richTextHelper)
                }
                is SystemBroadcastAction -> {
                    SystemBroadcastActionHelper.bindSystemBroadcast(textView, action.content, colorSysMsgTextColor)
                }
                is OpBulletAction ->{
                    OpActionHelper.bindOpAction(textView,action,richTextHelper)
                }
                is UserAction ->{
                    UserActionHelper.bindUserAction(textView,action,richTextHelper)
                }
            }

            itemView.tag = action

        } catch (e: Exception) {
            ApiClient.getInstance().reportException(e)
        }
    }

    /**
     * The shadow radius of 3 is set here, and setData resets it to 0 for action rows, so a
     * recycled holder doesn't carry it over.
     */
    fun setAnnouncement(content: String?) {
        textView.visibility = View.VISIBLE
        textView.setBackgroundResource(R.drawable.live_bg_common_shadow_6)
        textView.setShadowLayer(3f, 0f, 0f, Color.parseColor("#4d000000"))
        setAnnouncementAction(content)
        // Clearing the tag keeps a stale action from an earlier bind out of this row.
        itemView.tag = null
    }

    /**
     * Positions below announcementsCount index announcements directly, and later positions are
     * shifted down by that count: with 2 announcements, position 5 reads actions[3]. A null view
     * model gives a null action, so setAction hides the row.
     */
    fun setData(position: Int, viewModel: LiveBulletsViewModel?) {

        if (position < (viewModel?.announcementsCount ?: 0)) {
            if (viewModel?.announcements != null) {
                setAnnouncement(viewModel.announcements?.get(position))
            }
        } else {
            val action = viewModel?.actions?.get(position - (viewModel?.announcementsCount ?: 0))
            // The default background is reset before setAction, and setBulletActionBg runs after
            // it, so a bubble from an earlier bullet is replaced, or overwritten again for a
            // bullet that has its own.
            textView.setBackgroundResource(R.drawable.live_bg_common_shadow_6)
            textView.setShadowLayer(0f, 0f, 0f, Color.parseColor("#4d000000"))
            setAction(action)
            setBulletActionBg(action, this)
        }

    }
}
