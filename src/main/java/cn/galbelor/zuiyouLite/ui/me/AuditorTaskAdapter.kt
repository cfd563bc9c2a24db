/*
 * Feeds a ViewPager with one page view per DataItem. setDataList loads the adapter's own list, and
 * getCount reads its size. instantiateItem builds, fills and attaches the view matching each
 * item's type and returns that view as the page key. destroyItem later removes that same view.
 */
package cn.galbelor.zuiyouLite.ui.me

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import analytics.log.XlogLogger
import app.audit.AuditDataSt
import app.audit.DataItem
import app.audit.OriginalPostUserData

/**
 * The type field decides the cast. An item of type 1 must be AuditDataSt and one of type 2 must be
 * OriginalPostUserData, otherwise instantiateItem throws ClassCastException.
 */
class AuditorTaskAdapter: PagerAdapter()  {

    var mDataList: ArrayList<DataItem> = ArrayList();

    /**
     * Clears and refills the same list instance instead of keeping the caller's list, so later
     * changes to the caller's list don't reach the adapter.
     */
    fun setDataList(dataList: ArrayList<DataItem>) {
        if (mDataList == null) {
            mDataList = ArrayList()
        }
        mDataList.clear()
        mDataList.addAll(dataList)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            // A failed removal is logged and swallowed, so paging carries on.
            container.removeView(`object` as View);
        } catch (e: Throwable) {
            XlogLogger.logDebug("AuditorTaskAdapter", "destroyItem crash : ${e.message}")
        }
    }

    override fun getCount(): Int {
        return mDataList?.size ?: 0;
    }

    /**
     * position indexes mDataList directly, so it must be below getCount.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if(mDataList[position].type == 1){
            val itemView = AuditorItemView(container.context);
            itemView.setData(mDataList[position] as AuditDataSt)
            container.addView(itemView)
            return itemView;
        }else if(mDataList[position].type == 2){
            val itemView = OriginalPostUserItemView(container.context);
            itemView.setData(mDataList[position] as OriginalPostUserData)
            container.addView(itemView)
            return itemView;
        }
        val itemView = OriginalPostUserItemView(container.context);
        return itemView;
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == `object`
    }

}
