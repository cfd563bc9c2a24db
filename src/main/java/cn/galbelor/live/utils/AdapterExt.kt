package cn.galbelor.live.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Makes taps on the child views ids of this row go to its adapter's item-child click listener,
 * with the row's data position.
 */
fun BaseViewHolder.addOnClickListener(vararg ids: Int): BaseViewHolder {
    for (id in ids) {
        getViewOrNull<View>(id)?.setOnClickListener { view ->
            val adapter = (itemView.parent as? RecyclerView)?.adapter as? BaseQuickAdapter<*, *> ?: return@setOnClickListener
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            adapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position - adapter.headerLayoutCount)
        }
    }
    return this
}
