/*
 * Builds the "more" menu for an ad post from its filter words, and runs the action of the chosen
 * entry. A report entry opens a dialog of sub-options, a not-interested entry reports at once, and
 * a privacy entry dispatches its URL as a scheme. Both kinds of report go through
 * AdPostViewModel.reportAd. The caller's block runs before each report is sent and is also handed
 * to reportAd.
 */
package cn.galbelor.zuiyouLite.ui.postlist.viewmodel

import adreport.AdMoreMenu
import app.ads.report.ReportDialog
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.galbelor.zuiyouLite.app.GlideProvider
import cn.galbelor.zuiyouLite.data.post.ads.AdsPostDataBean
import cn.galbelor.zuiyouLite.data.post.ads.FileterWord
import cn.galbelor.zuiyouLite.data.post.ads.Option
import cn.galbelor.zuiyouLite.ui.postlist.model.AdPostViewModel
import org.json.JSONArray
import org.json.JSONObject
import scheme.SchemeUtil
import sg.selsavik.R

class AdPostAction(context: Context) {

    /**
     * Resolved on first use, which is the first report; a context that is not a
     * ViewModelStoreOwner makes the cast throw at that point.
     */
    private val viewModel: AdPostViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(AdPostViewModel::class.java)
    }

    fun showAdMenu(
        context: Context,
        adPost: AdsPostDataBean,
        targetView: View,
        block: () -> Unit
    ) {
        val menu = AdMoreMenu.Builder(context)
        // With null filter words the menu is still built and shown, with no entries.
        adPost.filter_words?.forEach { filterWord ->
            menu.addItem(createMoreItem(context, filterWord)) {
                // isReport is checked first; a report entry with no sub-options does nothing when
                // clicked.
                if (filterWord.isReport) {
                    val options = filterWord.sub_options
                    if (!options.isNullOrEmpty()) {
                        showReportOptions(
                            context,
                            adPost,
                            options,
                            filterWord,
                            targetView,
                            block
                        )
                    }
                } else {
                    if (filterWord.isNoInterested) {
                        reportAdNotInterested(adPost, filterWord, block)
                    } else if (filterWord.isPrivacy) {
                        openPrivacyUrl(context, filterWord)
                    }
                }
            }
        }
        menu.build().show(targetView)
    }

    private fun reportAdNotInterested(
        adPost: AdsPostDataBean,
        filterWord: FileterWord,
        block: () -> Unit
    ) {
        block()
        // The empty JSONObject carries no complaint reasons, unlike the report dialog path.
        viewModel.reportAd(adPost, filterWord, JSONObject(), block)
    }

    private fun openPrivacyUrl(context: Context, filterWord: FileterWord) {
        // With a non-Activity context the link is not opened.
        if (context is Activity) {
            SchemeUtil.dispatch(context, filterWord.url, -1, "ads", false)
        }
    }

    private fun showReportOptions(
        context: Context,
        adPost: AdsPostDataBean,
        options: List<Option>,
        filterWord: FileterWord,
        targetView: View,
        block: () -> Unit
    ) {
        // Clears the flags left by an earlier showing, so the dialog opens with nothing selected.
        options.forEach {
            it.isSelect = false
        }
        val reportDialog: ReportDialog =
            ReportDialog.Builder(context)
                .withOptions(options)
                .withSubmitListener(ComplaintReportCallback(block, adPost, filterWord))
                .reportDialog
        reportDialog.showAbove(targetView)
    }

    private fun createMoreItem(context: Context, explainWord: FileterWord): View {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_item_ad_more, null)
        val ivIcon = inflate.findViewById<ImageView>(R.id.iv_icon)
        val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
        val tvDesc = inflate.findViewById<TextView>(R.id.tv_desc)
        val ivEnter = inflate.findViewById<ImageView>(R.id.iv_enter)
        GlideProvider.with(ivIcon.context)
            .load(explainWord.adapterIcon()).into(ivIcon)
        tvTitle.text = explainWord.name
        tvDesc.text = explainWord.desc
        // The arrow is hidden for not-interested entries, which act without opening anything
        // further.
        ivEnter.visibility = if (explainWord.isNoInterested) View.GONE else View.VISIBLE
        return inflate
    }

    /**
     * An inner class, so onSubmit can reach the outer viewModel.
     */
    internal inner class ComplaintReportCallback(
        private val block: () -> Unit,
        private val adPost: AdsPostDataBean,
        private val filterWord: FileterWord
    ) :
        ReportDialog.OnSubmitListener {
        override fun onSubmit(option: Option) {
            // Builds {"complaint_reasons":[{"id":…,"desc":…}]} holding only the one option that
            // was submitted.
            val json = JSONObject()
            val jsonArray = JSONArray()
            val jsonItem = JSONObject()
            jsonItem.put("id", option.id)
            jsonItem.put("desc", option.desc)
            jsonArray.put(jsonItem)
            json.put("complaint_reasons", jsonArray)
            block()
            viewModel.reportAd(adPost, filterWord, json, block)
        }
    }
}
