/*
 * Shows a member's medal row on top of NickView. bindMedals hides the view, clears old items and
 * sets the label text. It then adds the ultra badge and each badge medal to medalContainer, and
 * sets the view VISIBLE whenever it adds one. addMedalView and addUltraBadge use the same spacing
 * rule: only an item placed in an empty container gets a left gap, and every item gets a right
 * gap. Tapping an item opens the matching MedalDialogs dialog.
 */
package cn.galbelor.zuiyouLite.ui.user.member

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean
import cn.galbelor.zuiyouLite.ui.dialog.MedalDialogs
import cn.galbelor.zuiyouLite.widget.NickView
import com.facebook.drawee.view.SimpleDraweeView
import com.solvevio.basedatawrapper.post.data.Medal
import com.facebook.drawee.backends.pipeline.Fresco
import app.resource.StringResources
import sg.selsavik.R
import util.DensityUtils

class MemberMedalView : NickView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {

    }

    fun addMedalView(medal: Medal) {
        val medalView = SimpleDraweeView(context)
        medalView.controller =
            Fresco
                .newDraweeControllerBuilder()
                .setUri(medal.url)
                .setOldController(medalView.controller)
                .build()
        val menuFM = nameView.paint.fontMetricsInt
        val fmHeight = menuFM.descent - menuFM.ascent
        // A non-positive medalSize falls back to the label's text height. For example, ascent -30
        // and descent 8 give a 38px square icon.
        val medalSize = if (medalSize > 0) medalSize else fmHeight
        val layoutParams = LinearLayout.LayoutParams(medalSize, medalSize)
        // Only an item added to an empty container gets the 5dp left margin. Later items are
        // spaced by the previous item's 10dp right margin.
        if (medalContainer.childCount == 0) {
            layoutParams.leftMargin = DensityUtils.dpToPx(5f)
        }
        layoutParams.rightMargin = DensityUtils.dpToPx(10f)
        medalView.layoutParams = layoutParams
        medalView.setOnClickListener {
            MedalDialogs.showMedalDialog(medal, context)
        }
        medalContainer.addView(medalView)
        invalidate()
    }

    fun addUltraBadge(member: MemberInfoBean) {
        val memberUltraBadgeView = MemberUltraBadgeView(context)
        memberUltraBadgeView.setData(member)
        memberUltraBadgeView.setOnClickListener {
            MedalDialogs.showMoverDialog(member.moverInfo, context)
        }
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (medalContainer.childCount == 0) {
            layoutParams.leftMargin = DensityUtils.dpToPx(5f)
        }
        layoutParams.rightMargin = DensityUtils.dpToPx(10f)
        memberUltraBadgeView.layoutParams = layoutParams
        medalContainer.addView(memberUltraBadgeView)
        invalidate()
    }

    override fun bindMedals(desc: String?, member: MemberInfoBean) {
        val content = desc
            ?: StringResources.getString(R.string.his_medals)
        // The view starts GONE. In this method, only an added ultra badge or medal sets it
        // VISIBLE.
        visibility = GONE
        clearMedals()
        nameView.text = content

        // The ultra badge needs moverInfo with either text or a medal URL. It is added before any
        // medal, so it sits first in the row.
        if (member.moverInfo != null && (!TextUtils.isEmpty(member.moverInfo.content) || !TextUtils.isEmpty(
                member.moverInfo.medalUrl
            ))
        ) {
            addUltraBadge(member)
            visibility = VISIBLE
        }

        // addMoverMedalIfEnabled runs after the medal loop when a list is returned, or through the
        // elvis branch when getBadgeMedals(true) returns null.
        member.getBadgeMedals(true)?.let {
            it.forEach { medal ->
                // Medals of type 2001 are not shown
                if (medal.type == 2001) {
                    // return@forEach works like continue, so medals after a skipped one are still
                    // added.
                    return@forEach
                }
                addMedalView(medal)
                visibility = VISIBLE
            }
            addMoverMedalIfEnabled(member)
        }
            ?: addMoverMedalIfEnabled(member)
    }
}
