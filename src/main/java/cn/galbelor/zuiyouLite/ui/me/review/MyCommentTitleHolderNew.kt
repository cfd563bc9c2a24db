/*
 * Holder for the type 1 title row; it binds its layout and adds nothing to the base binding.
 */
package cn.galbelor.zuiyouLite.ui.me.review

import android.view.View
import cn.galbelor.zuiyouLite.databinding.HolderMyCommentTitleBinding

class MyCommentTitleHolderNew(view: View) : BaseMyCommentHolderNew(view) {

    val binding = run { HolderMyCommentTitleBinding.bind(view) }

    override fun onBindData(data: MyCommentDataSource) {
        super.onBindData(data)
    }
}
