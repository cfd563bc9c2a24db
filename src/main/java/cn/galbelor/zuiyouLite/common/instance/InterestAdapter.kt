/*
 * Shows interest entries in a RecyclerView. setData copies the list and redraws it, and
 * onBindViewHolder hands each entry to an InterestHolder. A tap flips the entry's selected flag
 * through the holder, then reports the entry's id and new state to the callback.
 */
package cn.galbelor.zuiyouLite.common.instance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.databinding.ItemRecmondInterestTopicTagBinding

class InterestAdapter : RecyclerView.Adapter<InterestHolder>() {

    var list: List<SelectInterestDataManager.InterestData> = ArrayList()

    var itemClickFunc: ((interestId: Long, isSelected: Boolean) -> Unit)? = null

    /**
     * Returns null instead of throwing when pos is out of range, for example -1, or 3 on a
     * three-item list.
     */
    fun getDataByPos(pos: Int): SelectInterestDataManager.InterestData? {
        return if (list.size > pos && pos >= 0) {
            list[pos]
        } else {
            null
        }
    }

    fun setData(list: List<SelectInterestDataManager.InterestData>) {
        // Copies the incoming list, so later changes to the caller's list are not seen until
        // setData is called again.
        this.list = ArrayList(list)
        notifyDataSetChanged()
    }

    fun setItemClickListener(funcCallback: (interestId: Long, isSelected: Boolean) -> Unit) {
        itemClickFunc = funcCallback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestHolder {
        return InterestHolder(
            ItemRecmondInterestTopicTagBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: InterestHolder, position: Int) {
        holder.setData(list[position])
        holder.itemView.setOnClickListener {
            // The holder flips selected on the same InterestData object that the list holds, so
            // the callback below reads the new value.
            holder.updateSelected()

            itemClickFunc?.invoke(
                list.get(position).id,
                list.get(position).selected
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
