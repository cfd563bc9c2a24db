/*
 * Draws one interest entry and keeps a reference to it, so toggling selection changes the object
 * the adapter's list holds. updateUI shows a fixed chosen icon when the entry is selected.
 * Otherwise it shows the entry's image URL for the gender and age held by
 * SelectMoreInfoDlgManager.
 */
package cn.galbelor.zuiyouLite.common.instance

import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.databinding.ItemRecmondInterestTopicTagBinding
import sg.selsavik.R

class InterestHolder(private val binding: ItemRecmondInterestTopicTagBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var dataInterest: SelectInterestDataManager.InterestData? = null
    fun setData(data: SelectInterestDataManager.InterestData?) {
        // A null entry leaves the previous data, title and icon in place.
        if (data == null) return
        this.dataInterest = data
        binding.apply {
            text.text = data.title
        }
        updateUI()
    }

    fun updateSelected() {
        if (dataInterest != null) {
            dataInterest!!.selected = !dataInterest!!.selected
            updateUI()
        }
    }

    fun updateUI() {
        binding.apply {
            if (dataInterest?.selected!!) {
                icon.setImageResource(R.drawable.ic_interestselection_choose)
            } else {
                icon.setImageURI(
                    dataInterest?.getUrl(
                        SelectMoreInfoDlgManager.selectedGender,
                        SelectMoreInfoDlgManager.selectedAge
                    )
                )
            }
            root.isSelected = dataInterest?.selected!!
        }
    }
}
