/*
 * RecyclerView adapter that shows one row per PostUninterestReasons entry. It inflates an
 * ItemReportTextBinding for each holder and binds the reason at that position together with the
 * current listener.
 */
package cn.galbelor.zuiyouLite.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.databinding.ItemReportTextBinding
import cn.galbelor.zuiyouLite.json.config.AppConfigJson
import reporttips.ReportTipsListener

class ReportTipsAdapter(private var reasons: List<AppConfigJson.PostUninterestReasons>) :
    RecyclerView.Adapter<ReportTipsHolder>() {

    private var clickListener: ReportTipsListener? = null

    override fun getItemCount(): Int = reasons.size

    /**
     * The listener is read at bind time, so rows bound before this call keep their old listener
     * until rebound; nothing here triggers a rebind.
     */
    fun setReportTipsListener(clickListener: ReportTipsListener?) {
        this.clickListener = clickListener
    }

    override fun onBindViewHolder(holder: ReportTipsHolder, position: Int) {
        holder.setData(reasons[position], clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportTipsHolder {
        val binding = ItemReportTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportTipsHolder(binding)
    }
}
