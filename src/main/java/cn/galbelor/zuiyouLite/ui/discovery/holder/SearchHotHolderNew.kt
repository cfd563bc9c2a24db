/*
 * Renders one hot search row: a rank number coloured by position, the content, either an icon
 * loaded from a URL or the extra text, and a divider that is hidden on the last row. onBindData
 * runs initView and then initClick, both reading the base holder's data and position. Tapping a
 * row that has a scheme opens it through SchemeUtil and records the 1-based rank.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder

import android.app.Activity
import android.net.Uri
import android.view.View

import app.image.ImageLoadBuilder
import sg.selsavik.R
import stat.StatTracker

import cn.melbezo.android.adapter.FlowHolder
import cn.galbelor.zuiyouLite.data.SearchHotInfoNew
import cn.galbelor.zuiyouLite.databinding.ItemSearchHotNewBinding

import scheme.SchemeUtil

class SearchHotHolderNew(view: View) : FlowHolder<SearchHotInfoNew>(view) {

    companion object {
        const val POSITION_1 = 0
        const val POSITION_2 = 1
        const val POSITION_3 = 2
    }

    private val binding = ItemSearchHotNewBinding.bind(view)
    private var mData:SearchHotInfoNew? = null

    override fun onBindData(data: SearchHotInfoNew) {
        mData = data
        initView()
        initClick()
    }

    override fun onUpdateData(data: SearchHotInfoNew): Boolean {
        return false
    }


    fun initClick(){
        if(data.scheme!=null){
            binding.rootClick.setOnClickListener {
                SchemeUtil.dispatchFrom(
                    context as Activity,
                    data.scheme,
                    null
                )
                // Records position + 1, so the first row reports 1; the cast above requires the
                // holder's context to be an Activity.
                StatTracker.track(context, position + 1)
            }
        }else{
            // Clears any listener left from an earlier bind, so a row without a scheme does
            // nothing on tap.
            binding.rootClick.setOnClickListener(null)
        }
    }

    fun initView(){
        // Positions 0, 1 and 2 each get their own colour, and every later row shares one. The
        // label shows position + 1, so position 2 reads "3".
        if(position ==0){
            binding.tvNumView.setTextColor(context.resources.getColor(R.color.hex_ffff5533))
        }else if(position == 1){
            binding.tvNumView.setTextColor(context.resources.getColor(R.color.hex_ffff8000))
        }else if(position == 2){
            binding.tvNumView.setTextColor(context.resources.getColor(R.color.hex_ffffd600))
        }else{
            binding.tvNumView.setTextColor(context.resources.getColor(R.color.hex_ffc9ccd1))
        }
        binding.tvNumView.text = (position+1).toString()
        binding.contentView.text = data.content ?: ""
        binding.exView.text = data.extraText ?: ""

        if(data.iconUrl.isNullOrEmpty()){
            binding.exView.visibility = View.VISIBLE
            binding.hotIconView.visibility = View.GONE
        }else{
            binding.exView.visibility = View.GONE
            binding.hotIconView.visibility= View.VISIBLE
            ImageLoadBuilder.with(context).setImageUri(Uri.parse(data.iconUrl)).into(binding.hotIconView)
        }

        // The divider is hidden only for the final item of the adapter's list.
        if(adapter.list!=null&& position == adapter.list.size - 1){
            binding.bottomLine.visibility = View.GONE
        }else{
            binding.bottomLine.visibility = View.VISIBLE
        }
    }

}
