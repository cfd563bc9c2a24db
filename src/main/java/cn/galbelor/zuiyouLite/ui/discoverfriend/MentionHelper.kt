/*
 * Builds coloured "@nickname " mention spans from members, reads the distinct mentioned members
 * back out of an EditText, and sets up an EditText so mentions are handled as units while editing.
 * setupMentionInput installs the editable factory and the delete key handling.
 * createMentionSpannable builds the text to insert. getMentionedMembers and isMentionLimitReached
 * scan whatever MentionSpan objects are in the text at that moment, so a member whose span is gone
 * no longer counts.
 */
package cn.galbelor.zuiyouLite.ui.discoverfriend

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.widget.EditText

import app.span.SelectionSnapWatcher

import cn.galbelor.zuiyouLite.common.ColorResources
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean

import richtext.MentionDeleteHandler
import richtext.MentionEditableFactory
import richtext.MentionSpanApplier
import richtextspan.MentionMarker

/**
 * 处理@提及的辅助类
 */
class MentionHelper {

    /**
     * The span object holds the member id and nickname, and MentionSpanApplier combines it with
     * its coloured text to make the returned Spannable.
     */
    fun createMentionSpannable(context: Context?, member: MemberInfoBean): Spannable {
        val mentionSpan = MentionSpan(member.id, member.nickName)
        return MentionSpanApplier.applySpan(mentionSpan.buildMentionSpan(context), mentionSpan)
    }

    fun getMentionedMembers(editText: EditText?): ArrayList<MemberInfoBean> {
        val members = ArrayList<MemberInfoBean>()
        if (editText == null) {
            return members
        }
        val mentions = editText.text.getSpans(
            0, editText.text.length,
            MentionSpan::class.java
        )
        if (mentions.isNullOrEmpty()) return members
        // Keyed by user id to drop repeats: if one member is mentioned twice, only the first span
        // found becomes a MemberInfoBean, with that span's nickname.
        val mentionedMembers = HashMap<Long, Long>()
        for (it in mentions) {
            val member =
                mentionedMembers[it.userId] == null
            if (member) {
                val memberInfoBean = MemberInfoBean()
                mentionedMembers[it.userId] = it.userId
                memberInfoBean.id = it.userId
                memberInfoBean.nickName = it.nickName
                members.add(memberInfoBean)
            }
        }
        return members
    }

    fun setupMentionInput(editText: EditText) {
        val filterList = ArrayList<Class<*>>()
        filterList.add(MentionMarker::class.java)
        editText.setEditableFactory(MentionEditableFactory(SelectionSnapWatcher(MentionMarker::class)))
        editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN)
                // On delete key-down, MentionDeleteHandler's result tells the view whether the
                // event was consumed; every other key returns false so normal handling continues.
                MentionDeleteHandler.handleDelete(editText.text)
            else
                false
        }
    }

    fun isMentionLimitReached(containerLayout: EditText?): Boolean {
        // Counts distinct users, so five spans for one member count once; true at five or more.
        return getMentionedMembers(containerLayout).size >= 5
    }

    class MentionSpan(var userId: Long, var nickName: String?) :
        MentionMarker {
        fun buildMentionSpan(context: Context?): SpannableString {
            // For nickname "Tom" the text is "@Tom " with length 5, and the colour covers 0 to 5;
            // the exclusive-exclusive flags keep text typed at either edge uncoloured. A null
            // nickname gives "@null ".
            val span = SpannableString(getMentionText())
            //通用链接颜色
            val linkColor = ColorResources.getLinkColor()
            span.setSpan(
                ForegroundColorSpan(linkColor),
                0,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return span
        }

        fun getMentionText(): String {
            return "@$nickName "
        }
    }
}
