/*
 * Renders a topic's header. setHeaderViewData stores the detail JSON and its topic bean, then
 * calls refreshContent and bindAdmins. refreshContent fills the cover, title and description,
 * toggles the rule, audit and activity panels, and ends with updateFansCount. The ruleShown and
 * activityShown flags set there decide divider visibility and the activity padding, so the rule
 * block must run before the activity block. All views come from the binding inflated by each
 * constructor, and every step does nothing while it is null.
 */
package cn.galbelor.zuiyouLite.ui.topic.weight

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean
import cn.galbelor.zuiyouLite.databinding.LayoutTopicHeaderViewBinding
import cn.galbelor.zuiyouLite.json.topic.TopicDetailJson
import scheme.SchemeUtil
import util.ColorUtils
import util.CountFormatter
import util.DensityUtils
import app.collections.CollectionUtils
import sg.selsavik.R
import app.image3.ImageSources
import imagescale.ImageScaleType

class TopicHeaderView : RelativeLayout {
    /**
     * Copied from the topic's isSpecial in setHeaderViewData and read only by refreshContent.
     */
    private var special: Boolean = false
    /**
     * True when the latest refreshContent showed the rule panel; it is read by the activity
     * padding and the divider logic that follow.
     */
    private var ruleShown: Boolean = false
    private var activityShown: Boolean = false
    /**
     * Both stay null until setHeaderViewData receives a non-null topic bean, so earlier refreshes
     * skip all topic content.
     */
    private var topicInfo: TopicInfoBean? = null
    private var topicDetail: TopicDetailJson? = null

    private var binding: LayoutTopicHeaderViewBinding? = null

    constructor(context: Context?) : super(context) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    /**
     * Big admins are listed before small ones and only the first three get avatars. For example, 2
     * big and 2 small admins show both big admins and the first small one, and the fourth is
     * dropped. With no admins the panel is hidden and the avatars and listener are left untouched.
     */
    fun bindAdmins() {
        binding?.run {
            val admins = ArrayList<MemberInfoBean?>()
            topicDetail?.bigAdmins?.let { admins.addAll(it) }
            topicDetail?.smallAdmins?.let { admins.addAll(it) }
            topicAdmin.visibility = if (CollectionUtils.isEmpty(admins)) View.GONE else View.VISIBLE
            if (!CollectionUtils.isEmpty(admins)) {
                if (admins.size > 0) {
                    admin1st.visibility = View.VISIBLE
                    admin1st.setAvatar(admins[0])
                }
                if (admins.size > 1) {
                    admin2nd.visibility = View.VISIBLE
                    admin2nd.setAvatar(admins[1])
                } else {
                    admin2nd.visibility = View.GONE
                }
                if (admins.size > 2) {
                    admin3rd.visibility = View.VISIBLE
                    admin3rd.setAvatar(admins[2])
                } else {
                    admin3rd.visibility = View.GONE
                }
                // The click opens the topic detail scheme only when the view's context is an
                // Activity.
                binding?.topicAdmin?.setOnClickListener {
                    val context = this@TopicHeaderView.context
                    if (context is Activity) {
                        SchemeUtil.dispatchFrom(context, topicDetail?.scheme, "topic_detail")
                    }
                }
            }
        }
    }

    fun refreshContent() {
        binding?.run {
            // Placeholder and failure images are set before the cover load, so the default cover
            // shows while loading or if the load fails.
            val palceholder = ImageScaleType.DEFAULT
            cover.hierarchy.setPlaceholderImage(R.mipmap.default_image_topic_cover, palceholder)
            cover.hierarchy.setFailureImage(R.mipmap.default_image_topic_cover, palceholder)
            val topic = topicInfo
            if (topic != null) {
                cover.setWebImage(ImageSources.createTopicCoverSource(topic.topicCoverID, false))
                if (!TextUtils.isEmpty(topic.desc)) {
                    topicDesc.setExpandTextColor(ColorUtils.getColor(R.color.CO_T3))
                    topicDesc.setContractTextColor(ColorUtils.getColor(R.color.CO_T3))
                    if (special) {
                        topicDesc.setContent(topic.desc)
                    } else {
                        topicDesc.setContent(topic.desc)
                    }
                }
                if (!TextUtils.isEmpty(topic.topicName)) {
                    // The name is trimmed of surrounding whitespace before display.
                    topicTitle.setContentData(topic.topicName.trim())
                }
            }
            // The ellipsis colour is applied even when no topic is bound.
            desc.setEllipseTextColor(R.color.CO_T3)
        }

        if (topicInfo?.topicExt?.canShowRule() == true) {
            // the panel follows this header's own visibility
            binding?.deepTopicPanel?.visibility = visibility
            ruleShown = true
            binding?.deepDesc?.text = topicInfo?.topicExt?.ruleDesc ?: ""
            // The listener reads topicInfo at click time, so it follows whatever topic was bound
            // last rather than the one present when it was set.
            binding?.deepTopicPanel?.setOnClickListener { v ->
                SchemeUtil.dispatch(v.context as Activity, topicInfo?.topicExt?.ruleScheme, 0, "", false)
            }
            binding?.deepTips?.visibility = View.VISIBLE
        } else {
            binding?.deepTopicPanel?.visibility = View.GONE
            ruleShown = false
            binding?.deepTips?.visibility = View.GONE
        }


        // The audit panel mirrors the rule panel, but a click does nothing when auditScheme is
        // empty.
        if (topicInfo?.topicExt?.canShowAudit() == true) {
            binding?.administratorReview?.visibility = visibility
            binding?.administratorDesc?.text = topicInfo?.topicExt?.auditDesc ?: ""
            binding?.administratorReview?.setOnClickListener { v ->
                if (!TextUtils.isEmpty(topicInfo?.topicExt?.auditScheme)) {
                    SchemeUtil.dispatch(v.context as Activity, topicInfo?.topicExt?.auditScheme, 0, "", false)
                }
            }
        } else {
            binding?.administratorReview?.visibility = View.GONE
        }

        if (topicInfo?.activityInfo?.canShowActivityOpen() == true) {
            binding?.activityContainer?.visibility = View.VISIBLE
            activityShown = true
            binding?.activityDesc?.text = topicInfo?.activityInfo?.activityDesc ?: ""
            binding?.activityContainer?.setOnClickListener { v ->
                if (!TextUtils.isEmpty(topicInfo?.activityInfo?.activityScheme)) {
                    SchemeUtil.dispatch(v.context as Activity, topicInfo?.activityInfo?.activityScheme, 0, "", false)
                }
            }
            // Extra 12dp top and bottom padding is added only when no rule panel sits above the
            // activity banner.
            if (!ruleShown) {
                binding?.activityContainer?.setPadding(0, DensityUtils.dp2px(12f), 0, DensityUtils.dp2px(12f))
            }
        } else {
            binding?.activityContainer?.visibility = View.GONE
            activityShown = false
        }

        // If either panel shows, the bottom line is hidden and the gray and top lines are shown;
        // if neither shows, the reverse holds.
        binding?.bottomLine?.visibility = if (activityShown || ruleShown) View.GONE else View.VISIBLE
        binding?.grayLine?.visibility = if (activityShown || ruleShown) View.VISIBLE else View.GONE
        binding?.topLine?.visibility = if (activityShown || ruleShown) View.VISIBLE else View.GONE
        updateFansCount()
    }

    fun inflateLayout() {
        // The layout is attached to this view, and the cover gets a skin colour filter once at
        // creation.
        binding = LayoutTopicHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.cover?.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model))
    }

    /**
     * The text joins the formatted count, fansName and a suffix. For example, count 1234 becomes
     * "<formatted 1234> <fansName>", plus the suffix only when canShowMangerOpen is true. When
     * manager access is closed, the listener stays null, which clears any earlier click handler.
     */
    fun updateFansCount() {
        topicInfo?.let {
            var extraCount = ""
            var listener: View.OnClickListener? = null
            if (it.canShowMangerOpen()) {
                extraCount = " orang ikuti >"
                listener = View.OnClickListener {
                    if (context is Activity) {
                        SchemeUtil.dispatchFrom(context as Activity, topicInfo?.managerScheme, "topicdetail_hot")
                    }
                }
            }
            // A zero or negative count hides the line and leaves its old text in place.
            binding?.count?.visibility = if (it.fansCount > 0) View.VISIBLE else View.GONE
            if (it.fansCount > 0) {
                binding?.count?.text = "${CountFormatter.format(it.fansCount)} ${it.fansName}${extraCount}"
                binding?.count?.setOnClickListener(listener)
            }
        }
    }

    fun setHeaderViewData(data: TopicDetailJson?) {
        // Null data or a null topic bean is ignored, so the header keeps its previous content.
        if (data == null || data.topicInfoBean == null) {
            return
        }
        topicDetail = data
        topicInfo = data.topicInfoBean
        special = topicInfo?.isSpecial ?: false
        // refreshContent must run first because bindAdmins reads the topicDetail that was just
        // stored.
        refreshContent()
        bindAdmins()
    }
}
