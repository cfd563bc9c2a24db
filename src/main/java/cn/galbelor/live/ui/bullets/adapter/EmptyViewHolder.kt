/*
 * Wraps a view in a ViewHolder, with no fields or binding.
 */
package cn.galbelor.live.ui.bullets.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
