/*
 * Binds the liked-tab title row of the my-comments list. It runs the base binding, then marks the
 * member switch as clicked on every bind.
 */
package cn.galbelor.zuiyouLite.ui.me.review

import android.view.View
import cn.galbelor.zuiyouLite.databinding.LayoutPostItemLikedTabBinding

class MyLikedTabTitleHolderNew(view: View) : BaseMyCommentHolderNew(view) {

    val binding = LayoutPostItemLikedTabBinding.bind(view)

    override fun onBindData(data: MyCommentDataSource) {
        super.onBindData(data)
        binding.memberLikedSwitch.setClicked(true)
    }
}
