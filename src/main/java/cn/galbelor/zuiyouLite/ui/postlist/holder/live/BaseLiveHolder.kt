/*
 * Base view holder for live posts. Its view fields are bound with ButterKnife at construction.
 * Each three-argument setData stores the bean in data and passes it, with fromType but not
 * navigatorTag, to the two-argument setData.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder.live

import android.view.View

import butterknife.ButterKnife

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag
import cn.galbelor.zuiyouLite.data.post.live.LivePostDataBean
import cn.galbelor.zuiyouLite.ui.postlist.holder.IPostViewHolder

abstract class BaseLiveHolder(itemView: View) : IPostViewHolder<LivePostDataBean>(itemView) {
    var data: LivePostDataBean? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setData(adSelfDataBean: LivePostDataBean, navigatorTag: NavigatorTag?, fromType: String?) {
        data = adSelfDataBean
        setData(adSelfDataBean, fromType)
    }
}
