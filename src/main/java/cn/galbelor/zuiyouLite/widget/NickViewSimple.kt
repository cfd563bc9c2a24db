/*
 * Shows a nickname with an optional gender icon, beside a second text view that holds a row of
 * medal images. bindMember fills in the name, then builds one SpannableStringBuilder in which each
 * medal is a single placeholder character. That character carries an image span and, when the
 * medal has something to show, a click span that opens a dialog. Medals are appended in order: the
 * mover medal first when enabled, then the badge medals, with any admin logo at the front of
 * those. Each add rewrites the container's text with the whole builder.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.galbelor.zuiyouLite.R.styleable
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean
import cn.galbelor.zuiyouLite.databinding.ViewNickSimpleBinding
import cn.galbelor.zuiyouLite.ui.dialog.MedalDialogs
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory
import com.solvevio.basedatawrapper.post.data.Medal
import sg.selsavik.R
import util.ColorUtils
import util.DensityUtils

class NickViewSimple : LinearLayout {
    var binding: ViewNickSimpleBinding? = null
    private var textColorRes = 0
    /**
     * Created fresh by bindMember; addMedal and addMoverMedal dereference it with !!, so they must
     * only run after bindMember.
     */
    private var nickSpannable: SpannableStringBuilder? = null
    private var lineHeight = 0
    private var isShowGenderIcon = false
    private var isMedalEnabled = false
    var isShowAdminMedal = false
    /**
     * When above zero, this size replaces the font's descent-minus-ascent as the medal image
     * width.
     */
    private var fixedLineHeight = 0
    var fromType = ""

    constructor(context: Context) : super(context) {
        binding = ViewNickSimpleBinding.inflate(LayoutInflater.from(context), this)
        initAttrs(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewNickSimpleBinding.inflate(LayoutInflater.from(context), this)
        initAttrs(context, attrs)
    }

    /**
     * Attribute indexes: 0 is the fixed line height, 1 the color resource, 2 the text size in
     * pixels defaulting to 12dp, 3 the typeface (1 medium, 2 bold, anything else leaves the
     * default), 4 the gender icon flag and 5 the mover medal flag.
     */
    fun initAttrs(context: Context, attrs: AttributeSet?) {
        val a = this.context.obtainStyledAttributes(attrs, styleable.NickViewSimple)
        val textSize = a.getDimension(2, DensityUtils.dpToPx(12f).toFloat())
        textColorRes = a.getResourceId(1, R.color.CO_T1)
        val typeFace = a.getInt(3, 0)
        isShowGenderIcon =
            a.getBoolean(4, false)
        isMedalEnabled = a.getBoolean(5, false)
        fixedLineHeight = a.getDimension(0, 0f).toInt()
        a.recycle()
        binding!!.nickViewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding!!.nickViewText.setTextColor(ColorUtils.getColor(textColorRes))
        when (typeFace) {
            1 -> binding!!.nickViewText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
            2 -> binding!!.nickViewText.setTypeface(Typeface.create("sans-serif", Typeface.BOLD))
        }
    }

    /**
     * Only empties the medal container's text; nickSpannable keeps its spans until bindMember
     * replaces it.
     */
    fun clearMedals() {
        binding!!.nickMedalContainer.text = ""
    }

    fun bindMember(member: MemberInfoBean, showMedal: Boolean) {
        clearMedals()
        nickSpannable = SpannableStringBuilder()
        binding?.apply {
            nickViewText.text = member.nickName
            if (isShowGenderIcon) {
                val gender = member.gender
                // Gender 1 puts the male icon at the end of the name, 2 the female icon, and any
                // other value no icon.
                nickViewText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, if (gender == 1) R.mipmap.icon_male else if (gender == 2) R.mipmap.icon_female else 0, 0
                )
                nickViewText.compoundDrawablePadding = DensityUtils.dpToPx(5f)
            } else {
                nickViewText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        // With medals turned off, only the mover medal can still be added, and only when it is
        // enabled.
        if (!showMedal) {
            addMoverMedalIfEnabled(member)
            return
        }
        // The flag is false only when fromType is non-empty and names a refreshable tab; otherwise
        // it is true.
        var badgeMedals: MutableList<Medal>? = member.getBadgeMedals(
            !(!TextUtils.isEmpty(fromType) && PostViewHolderFactory.isRefreshableTab(fromType))
        )
        if (isShowAdminMedal && !TextUtils.isEmpty(member.topicIdentityLogo)) {
            val logoMedal = Medal()
            logoMedal.url = member.topicIdentityLogo
            logoMedal.checkSizeByHeight = true
            if (badgeMedals == null) {
                badgeMedals = ArrayList()
            }
            // Inserted at index 0 so the logo leads the badge medals, and it is sized by height.
            badgeMedals.add(0, logoMedal)
        }
        // Every branch still adds the mover medal before any badge medals.
        if (badgeMedals == null) {
            addMoverMedalIfEnabled(member)
            return
        }
        addMoverMedalIfEnabled(member)
        for (medal in badgeMedals) {
            addMedal(medal)
        }
    }

    fun addMedal(medal: Medal) {
        getLineHeight()
        val metrics: Paint.FontMetricsInt = binding!!.nickViewText.paint.fontMetricsInt
        var height = metrics.descent - metrics.ascent
        if (fixedLineHeight > 0) {
            height = fixedLineHeight
        }
        // The span gets the medal url, the container view and the official logo drawable. Its
        // target width is the text line height: descent 4 and ascent -14 give 18 px, unless
        // fixedLineHeight overrides it.
        val medalSpan = GlideImageSpan(
            medal.url,
            binding?.nickMedalContainer,
            resources.getDrawable(R.drawable.ic_notification_official_logo)
        )
        medalSpan.targetWidth = height
        medalSpan.setScaleByHeight(medal.checkSizeByHeight)
        medalSpan.leftOffset = DensityUtils.dpToPx(5f)
        // A click span is attached only if the medal has a description or a name, so bare medals
        // are not tappable.
        val clickSpan =
            if (TextUtils.isEmpty(medal.desc) && TextUtils.isEmpty(medal.name)) null else MedalClickSpan(medal, this)
        //占位字符，用于承载图片 span
        nickSpannable?.append("t")
        // The spans cover exactly the character just appended; after two medals the builder is
        // "tt", with spans on [0,1) and [1,2).
        val imageLeft = nickSpannable!!.length - 1
        clickSpan?.let { nickSpannable!!.setSpan(it, imageLeft, nickSpannable!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        nickSpannable!!.setSpan(medalSpan, imageLeft, nickSpannable!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what routes taps on the container to its ClickableSpans.
        binding?.nickMedalContainer?.movementMethod = LinkMovementMethod.getInstance()
        binding?.nickMedalContainer?.text = nickSpannable
        binding?.nickMedalContainer?.invalidate()
    }

    fun addMoverMedalIfEnabled(member: MemberInfoBean) {
        if (!isMedalEnabled) {
            return
        }
        addMoverMedal(member)
    }

    /**
     * Builds the same span layout as addMedal but from moverInfo, and is skipped when moverInfo is
     * null or its medal url is empty; here the click span is always attached and opens the mover
     * dialog.
     */
    fun addMoverMedal(member: MemberInfoBean) {
        val moverInfo = member.moverInfo
        if (moverInfo != null && !TextUtils.isEmpty(moverInfo.medalUrl)) {
            getLineHeight()
            val metrics: Paint.FontMetricsInt = binding!!.nickViewText.paint.fontMetricsInt
            var height = metrics.descent - metrics.ascent
            if (fixedLineHeight > 0) {
                height = fixedLineHeight
            }
            val medalSpan = GlideImageSpan(
                moverInfo.medalUrl,
                binding?.nickMedalContainer,
                resources.getDrawable(R.drawable.ic_notification_official_logo)
            )
            medalSpan.targetWidth = height
            medalSpan.leftOffset = DensityUtils.dpToPx(5f)
            val clickSpan = MoverClickSpan(member, this)
            nickSpannable!!.append("t")
            val imageLeft = nickSpannable!!.length - 1
            nickSpannable!!.setSpan(clickSpan, imageLeft, nickSpannable!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            nickSpannable!!.setSpan(medalSpan, imageLeft, nickSpannable!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding?.nickMedalContainer?.text = nickSpannable
            binding?.nickMedalContainer?.movementMethod = LinkMovementMethod.getInstance()
            binding?.nickMedalContainer?.invalidate()
        }
    }

    /**
     * Stores the descent minus ascent of the name's text paint in lineHeight, or fixedLineHeight
     * when that is above zero.
     */
    fun getLineHeight() {
        val metrics: Paint.FontMetricsInt = binding!!.nickViewText.paint.fontMetricsInt
        lineHeight = metrics.descent - metrics.ascent
        if (fixedLineHeight > 0) {
            lineHeight = fixedLineHeight
        }
    }

    /**
     * Replaces the name and empties the medal container, leaving the gender icon and nickSpannable
     * as they were.
     */
    fun setNick(nickText: String) {
        binding!!.nickViewText.text = nickText
        clearMedals()
    }

    fun setNick(member: MemberInfoBean) {
        bindMember(member, true)
    }

    /**
     * Opens the medal dialog with the nick view's context when that medal's placeholder is tapped.
     */
    class MedalClickSpan(val medal: Medal, val simple: NickViewSimple) : ClickableSpan() {
        override fun onClick(widget: View) {
            MedalDialogs.showMedalDialog(medal, simple.context)
        }
    }

    class MoverClickSpan(val member: MemberInfoBean, val simple: NickViewSimple) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            MedalDialogs.showMoverDialog(member.moverInfo, simple.context)
        }

    }
}
