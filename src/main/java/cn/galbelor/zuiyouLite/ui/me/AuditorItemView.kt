/*
 * Fills one pager card from an AuditDataSt. The name picks one of two layouts, each with its own
 * icon, backgrounds, titles, counters, colour rule and click targets. The status picks the action
 * button's label, and for "post_reviewer" also where it leads. Every click goes through
 * SchemeUtil.dispatchFrom with a scheme looked up by key in schemeList. The footer sentence in
 * taskTitle is built whatever the name.
 */
package cn.galbelor.zuiyouLite.ui.me

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.audit.AuditDataSt
import sg.selsavik.R
import app.resource.StringResources
import cn.galbelor.zuiyouLite.databinding.ItemAuditorTaskBinding
import util.ColorUtils
import scheme.SchemeUtil

/**
 * Pager page for one AuditDataSt item. Only the names "review_audit" and "post_reviewer" restyle the
 * card; any other name keeps the inflated defaults and sets only taskTitle.
 */
class AuditorItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init and never cleared here; setData reaches every view only through this
     * safe-call binding.
     */
    var binding: ItemAuditorTaskBinding?;

    init {
        // Inflating with attachToParent set to true adds the layout's root as a child of this
        // ConstraintLayout, so no separate addView is needed.
        binding = ItemAuditorTaskBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Each call overwrites only what its branch sets. Views the chosen branch leaves alone keep
     * whatever they held before, including earlier click listeners.
     */
    fun setData(auditDataSt: AuditDataSt) {
        binding?.apply {
            if("review_audit" == auditDataSt.name){//分类check
                iconMyAuditor.setImageResource(R.drawable.ic_my_auditor);
                taskLayout.setBackgroundResource(R.drawable.bg_auditor_origin);
                toTaskCenter.setBackgroundResource(R.drawable.bg_auditor_origin_btn);
                layoutTitle.text = StringResources.getString2(R.string.auditor_page);
                cardTitleLeft.text = StringResources.getString2(R.string.chose_today);
                cardTitleRight.text = StringResources.getString2(R.string.wrong_today);
                reviewAudit.setOnClickListener {
                    // The cast assumes the view was built with an Activity context, as the adapter
                    // does with container.context. Any other Context throws ClassCastException
                    // when the view is clicked.
                    val activity = reviewAudit.context as Activity
                    SchemeUtil.dispatchFrom(
                        activity,
                        auditDataSt.schemeList.get("review_audit"),
                        ""
                    )
                };
                // In this branch the button always opens the "task_center" scheme, whatever the
                // status; the status below changes only its label.
                toTaskCenter.setOnClickListener {
                    val activity = reviewAudit.context as Activity
                    SchemeUtil.dispatchFrom(
                        activity,
                        auditDataSt.schemeList.get("task_center"),
                        ""
                    )
                };
                // Only -1 changes the label here, to receive. Both 0 and every other value, for
                // example 1, show go_check.
                when(auditDataSt.status){
                    0 ->{
                        toTaskCenter.text = StringResources.getString2(R.string.go_check);
                    }
                    -1 -> {
                        toTaskCenter.text = StringResources.getString2(R.string.receive)
                    }
                    else -> {
                        toTaskCenter.text = StringResources.getString2(R.string.go_check)
                    }
                }
                // Counts are shown as plain numbers. For example, targetAuditCount 50 shows
                // "Target 50".
                currentLeft.text = auditDataSt.hasAuditCount.toString()
                targetLeft.text =  "Target " + auditDataSt.targetAuditCount
                currentRight.text = auditDataSt.hasWrongCount.toString()
                targetRight.text = "Target < " + auditDataSt.limitWrongCount
                // Reaching the limit exactly counts as over it. With limitWrongCount 3, a
                // hasWrongCount of 3 turns CO_H3, while 2 stays title_text.
                if(auditDataSt.hasWrongCount >= auditDataSt.limitWrongCount){
                    currentRight.setTextColor(ColorUtils.getColor(R.color.CO_H3))
                }else{
                    currentRight.setTextColor(ColorUtils.getColor(R.color.title_text))
                }
            }else if("post_reviewer" == auditDataSt.name){
                iconMyAuditor.setImageResource(R.drawable.ic_my_master);
                taskLayout.setBackgroundResource(R.drawable.bg_auditor_blue);
                toTaskCenter.setBackgroundResource(R.drawable.bg_auditor_blue_btn);
                layoutTitle.text = StringResources.getString2(R.string.auditor_review_page);
                cardTitleLeft.text = StringResources.getString2(R.string.all_auditor_review);
                cardTitleRight.text = StringResources.getString2(R.string.week_right_rate);
                // In this branch the card's review entry opens the "post_reviewer" scheme rather
                // than "review_audit".
                reviewAudit.setOnClickListener {
                    val activity = reviewAudit.context as Activity
                    SchemeUtil.dispatchFrom(
                        activity,
                        auditDataSt.schemeList.get("post_reviewer"),
                        ""
                    )
                };
                // Here the status sets both label and destination. 0 shows go_check and 1 shows
                // go_audit, and both open "post_reviewer". -1 shows receive and opens
                // "task_center". Any other value behaves like 0.
                when(auditDataSt.status){
                    0 ->{
                        toTaskCenter.text = StringResources.getString2(R.string.go_check)
                        toTaskCenter.setOnClickListener {
                            val activity = reviewAudit.context as Activity
                            SchemeUtil.dispatchFrom(
                                activity,
                                auditDataSt.schemeList.get("post_reviewer"),
                                ""
                            )
                        }
                    }
                    1 ->{
                        toTaskCenter.text = StringResources.getString2(R.string.go_audit)
                        toTaskCenter.setOnClickListener {
                            val activity = reviewAudit.context as Activity
                            SchemeUtil.dispatchFrom(
                                activity,
                                auditDataSt.schemeList.get("post_reviewer"),
                                ""
                            )
                        }
                    }
                    -1 ->{
                        toTaskCenter.text = StringResources.getString2(R.string.receive)
                        toTaskCenter.setOnClickListener {
                            val activity = reviewAudit.context as Activity
                            SchemeUtil.dispatchFrom(
                                activity,
                                auditDataSt.schemeList.get("task_center"),
                                ""
                            )
                        }
                    }
                    else ->{
                        toTaskCenter.text = StringResources.getString2(R.string.go_check)
                        toTaskCenter.setOnClickListener {
                            val activity = reviewAudit.context as Activity
                            SchemeUtil.dispatchFrom(
                                activity,
                                auditDataSt.schemeList.get("post_reviewer"),
                                ""
                            )
                        };
                    }
                }
                currentLeft.text = auditDataSt.allAuditCount.toString()
                targetLeft.text =  "Target " + auditDataSt.targetAllAuditCount
                // With accRate 85 and limitAccRate 90 this shows "85%" and "Target > 90%", and the
                // check below colours it CO_H3. An accRate equal to the limit counts as met and
                // gets title_text.
                currentRight.text = auditDataSt.accRate.toString() + "%"
                targetRight.text = "Target > " + auditDataSt.limitAccRate + "%"
                if(auditDataSt.accRate >= auditDataSt.limitAccRate ){
                    currentRight.setTextColor(ColorUtils.getColor(R.color.title_text))
                }else{
                    currentRight.setTextColor(ColorUtils.getColor(R.color.CO_H3))
                }
            }
            // Joins the localized pieces with single spaces. With targetDayCount 5, limitDayCount
            // 7 and couponCount 2 the result is: Selesaikan_misi text, 5, kali_dalam text, 7,
            // hari_bisa_dapat text, 2, kupon text.
            taskTitle.text = StringResources.getString2(R.string.Selesaikan_misi) + " " + auditDataSt.targetDayCount + " " + StringResources.getString2(R.string.kali_dalam) +
                    " " + auditDataSt.limitDayCount + " " + StringResources.getString2(R.string.hari_bisa_dapat) + " " + auditDataSt.couponCount + " " + StringResources.getString2(R.string.kupon)
        }
    }

}
