/*
 * Hosts a comment list fragment created with member id -1 and sets the nav bar title from a string
 * resource.
 */
package cn.galbelor.zuiyouLite.ui.me.review

import android.os.Bundle
import cn.galbelor.zuiyouLite.base.fragment.BaseFragmentActivity
import app.player2.FullPlayerHolder
import app.resource.StringResources
import sg.selsavik.R

class MyCommentActivity : BaseFragmentActivity() {
    private val fragment = MyCommentFragmentNew.create(-1)

    override fun onBackPressed() {
        // When FullPlayerHolder.pausePlayer returns true, the back press ends here and the
        // activity is not closed.
        if (FullPlayerHolder.pausePlayer()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.navBar.setTitle(StringResources.getString2(R.string.my_comment))
    }

    override fun getFragment(): MyCommentFragmentNew {
        return fragment
    }
}
