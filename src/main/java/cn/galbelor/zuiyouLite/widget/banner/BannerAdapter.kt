/*
 * Supplies the pager pages for the banner items, plus a copy page at each end so the pager can
 * loop. With 3 items there are 5 pages: page 0 shows item 2, pages 1 to 3 show items 0 to 2, and
 * page 4 shows item 0. Each page passes its real item index to the holder, together with a
 * listener that forwards clicks to every registered callback.
 */
package cn.galbelor.zuiyouLite.widget.banner

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.widget.banner.Banner.OnBannerClickListener
import com.facebook.drawee.view.SimpleDraweeView

class BannerAdapter : RecyclerView.Adapter<BannerHolder>() {

    private var list: ArrayList<BannerItem> = arrayListOf()
    /**
     * A set, so a listener registered twice is notified only once.
     */
    private val callbacks: HashSet<OnBannerClickListener> = hashSetOf()

    fun addBannerClickCallback(callback: OnBannerClickListener) {
        callbacks.add(callback)
    }

    // one extra page at each end so the pager can loop
    override fun getItemCount(): Int {
        return list.size + 2
    }

    fun setData(list: List<BannerItem>) {
        this.list.clear()
        // Copies the items, so later changes to the caller's list don't reach the adapter until
        // setData runs again.
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        when (position) {
            0 -> {
                holder.setData(list.size - 1, list[list.size - 1], object : OnBannerClickListener {
                    override fun onItemClick(index: Int, data: BannerItem) {
                        // The set is read at click time, so listeners added after binding are
                        // still notified.
                        callbacks.forEach {
                            it.onItemClick(index, data)
                        }
                    }
                })
            }
            list.size + 1 -> {
                holder.setData(0, list[0], object : OnBannerClickListener {
                    override fun onItemClick(index: Int, data: BannerItem) {
                        callbacks.forEach {
                            it.onItemClick(index, data)
                        }
                    }
                })
            }
            else -> {
                holder.setData(position - 1, list[position - 1], object : OnBannerClickListener {
                    override fun onItemClick(index: Int, data: BannerItem) {
                        callbacks.forEach {
                            it.onItemClick(index, data)
                        }
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        return BannerHolder(SimpleDraweeView(parent.context))
    }
}
