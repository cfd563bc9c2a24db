package cn.galbelor.live.message.adapter

import android.text.TextUtils

import cn.galbelor.live.R
import cn.galbelor.live.message.LiveMessageManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.solvevio.basedatawrapper.chat.data.XMessage
import com.solvevio.basedatawrapper.chat.data.XSession

import cn.galbelor.live.utils.ResourceUtils

import lib.util.json.JsonHelper

import org.json.JSONException
import org.json.JSONObject

class LiveMessageChatListAdapter(list: List<XSession>) :
    BaseQuickAdapter<XSession, BaseViewHolder>(R.layout.item_live_message_list_item, list.toMutableList()) {

    override fun convert(helper: BaseViewHolder, item: XSession) {
        helper?.setGone(R.id.iv_item_live_message_list_chat_number, isAnchorPosition(helper))
        helper?.setText(R.id.iv_item_live_message_list_nickname, item?.x_other?.name)
        helper?.setText(R.id.iv_item_live_message_list_content, getContent(helper, item))
        // The anchor-invite view shows only on the anchor row and only while no message has been
        // exchanged with the anchor.
        helper?.setGone(R.id.iv_item_live_message_list_anchor_chat, !(isAnchorPosition(helper) && !isChattedWithAnchor(item)))
        // This later call decides the badge's visibility. It shows when unread > 0, on any row
        // except an anchor row with no chat yet.
        helper?.setGone(R.id.iv_item_live_message_list_chat_number, !((!isAnchorPosition(helper) || isChattedWithAnchor(item)) && isUnreadSumValid(item)))
        helper?.setText(R.id.iv_item_live_message_list_chat_number, getChatNumber(item?.unread))
        helper?.getView<SimpleDraweeView>(R.id.iv_item_live_message_list_avatar)?.let {
            it.setImageURI(item?.x_other?.avatarUrl?.origin?.urlList?.get(0))
            val hierarchy = it.hierarchy
            hierarchy.setPlaceholderImage(ResourceUtils.getDrawable(R.mipmap.default_image_avatar), ScalingUtils.ScaleType.CENTER_CROP)
            hierarchy.setFailureImage(ResourceUtils.getDrawable(R.mipmap.default_image_avatar), ScalingUtils.ScaleType.CENTER_CROP)
        }
    }

    /**
     * null gives "0"; above 99 is capped, e.g. 150 gives "99+" and 7 gives "7".
     */
    private fun getChatNumber(chatNumber: Int?): String {
        if (chatNumber == null) {
            return "0"
        }
        return if (chatNumber > 99) {
            "99+"
        } else chatNumber.toString() + ""
    }


    private fun getContent(helper: BaseViewHolder?, session: XSession?): String {
        // An anchor row with no conversation shows the invite text, whatever the session holds.
        if (isAnchorPosition(helper) && !isChattedWithAnchor(session)) {
            return helper?.itemView?.context?.getString(R.string.live_message_chat_with_anchor) ?: ""
        }

        session?: return ""

        val prefix = if (session.isSelfMsg) "Saya : " else ""
        val message = session?.x_msg ?: return helper?.itemView?.context?.getString(R.string.unsupport_chat) ?: ""

        // Type 2 only ever gets an image label, never its raw content.
        if (message.msg_type == 2) {
            return getImgContent(message.content, prefix)
        } else if (XMessage.isSupport(message.msg_type)) {
            return "%s%s".format(prefix, getSessionContent(session.x_msg))
        }
        return helper?.itemView?.context?.getString(R.string.unsupport_chat) ?: ""
    }

    private fun getImgContent(item: String, prefix: String): String {
        try {
            if (!TextUtils.isEmpty(item)) {
                // getString throws JSONException when "fmt" is absent, so that case falls through
                // to the plain image label.
                val fmt = JSONObject(item).getString("fmt")
                return if (!TextUtils.isEmpty(fmt) && fmt == "gif") {
                    "%s[Gif]".format(prefix)
                } else {
                    "%s[Gambar]".format(prefix)
                }
            }
            return "%s[Gambar]".format(prefix)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return "%s[Gambar]".format(prefix)
    }

    private fun getSessionContent(item: XMessage?): String {
        var text = ""

        if (item == null) {
            return text
        }

        val content = item.content
        if (TextUtils.isEmpty(content)) {
            return text
        }

        // Type 1 shows raw text and type 3 a fixed label. Other types take the JSON "msg" field,
        // or the raw content if parsing fails.
        return when (item.msg_type) {
            1 -> {
                content
            }
            3 -> {
                "[sound]"
            }
            else -> {
                // Falls back to the raw content when it can't be parsed
                text = content
                try {
                    val json = JsonHelper.parseObject(content)
                    text = json.getString("msg")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                text
            }
        }
    }

    /**
     * Treats row 0 as the anchor's session, but only in an audience room.
     */
    private fun isAnchorPosition(helper: BaseViewHolder?) =
            LiveMessageManager.roomType == LiveMessageManager.TYPE_ROOM_AUDIENCE && helper?.adapterPosition == 0

    /**
     * A session counts as chatted once its last message has non-empty content.
     */
    private fun isChattedWithAnchor(anchorSession: XSession?): Boolean =
            anchorSession?.x_msg?.content?.isNotEmpty() == true

    private fun isUnreadSumValid(item: XSession?) = (item != null && item.unread > 0)
}
