/*
 * Base holder for ad post rows that binds ButterKnife views when it is created and keeps the last
 * bound data.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder

import android.view.View
import butterknife.ButterKnife
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag
import cn.galbelor.zuiyouLite.data.post.ads.AdsPostDataBean
import cn.galbelor.zuiyouLite.ui.postlist.viewmodel.AdPostAction

abstract class BaseAdmobHolder(itemView: View) : IPostViewHolder<AdsPostDataBean>(itemView) {
    var data: AdsPostDataBean? = null
    /**
     * Created on first access, using the item view's context.
     */
    val postAction by lazy { AdPostAction(itemView.context) }

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Stores the data, then forwards it to the two-argument overload, which drops the navigator
     * tag.
     */
    override fun setData(adSelfDataBean: AdsPostDataBean, navigatorTag: NavigatorTag?, fromType: String?) {
        this.data = adSelfDataBean
        setData(adSelfDataBean, fromType)
    }
}
