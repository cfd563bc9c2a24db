package cn.galbelor.zuiyouLite.report.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sg.selsavik.R
import cn.galbelor.zuiyouLite.databinding.ItemReportTextBinding
import cn.galbelor.zuiyouLite.json.config.AppConfigJson
import reporttips.ReportTipsListener

class ReportTipsHolder(itemView: ItemReportTextBinding) : RecyclerView.ViewHolder(itemView.root) {

    fun setData(data: AppConfigJson.PostUninterestReasons?, clickListener: ReportTipsListener?) {
        // Clears the text and click handler before returning, so a recycled row does not keep
        // the previous reason and its click action.
        if (data == null || TextUtils.isEmpty(data.reason)) {
            itemView.findViewById<TextView>(R.id.report_item)?.text = ""
            itemView.setOnClickListener(null)
            return
        }
        itemView.findViewById<TextView>(R.id.report_item)?.text = data.reason
        itemView.setOnClickListener {
            clickListener?.onReasonSelected(data)
        }
    }
}
