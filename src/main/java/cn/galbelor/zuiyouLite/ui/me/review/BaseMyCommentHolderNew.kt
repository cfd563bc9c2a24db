/*
 * Base row holder for the comment list: binding does nothing and updates report false, so
 * subclasses override only what they need.
 */
package cn.galbelor.zuiyouLite.ui.me.review

import android.view.View
import cn.melbezo.android.adapter.FlowHolder

open class BaseMyCommentHolderNew(itemView: View) :
    FlowHolder<MyCommentDataSource>(itemView) {
    override fun onBindData(data: MyCommentDataSource) {
    }

    override fun onUpdateData(data: MyCommentDataSource): Boolean {
        return false
    }
}
