package app.core.live.control.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import cn.galbelor.live.bottommenu.api.param.LiveBottomMenuParam
import cn.galbelor.live.bottommenu.api.param.LiveClickBottomMenuParam
import cn.galbelor.live.bottommenu.api.result.LiveBottomMenuModel
import cn.galbelor.live.bottommenu.model.LiveBottomMenuEntity
import cn.galbelor.live.bottommenu.viewmodel.LiveBottomMenuViewModel
import cn.galbelor.live.bottommenu.views.LiveBottomGridMenuDialog

/**
 * The room's "more" menu: fetches the menus of the member's role and shows them in
 * LiveBottomGridMenuDialog, one titled group per "belong" index, each group in "pos" order.
 * Opening a menu that has new entries tells the server they were seen.
 */
class LiveBottomMenuControl(private val activity: FragmentActivity, private val isAnchor: Boolean) {

    companion object {
        const val ROLE_AUDIENCE = 0
        const val ROLE_ANCHOR = 1
    }

    private val viewModel = ViewModelProvider(activity).get(LiveBottomMenuViewModel::class.java)

    var dialog: LiveBottomGridMenuDialog? = null
        private set

    private val role get() = if (isAnchor) ROLE_ANCHOR else ROLE_AUDIENCE

    fun show() {
        viewModel.getBottomMenu(LiveBottomMenuParam(role))?.observe(activity) { result ->
            val model = result as? LiveBottomMenuModel ?: return@observe
            if (activity.isFinishing) return@observe
            dialog = LiveBottomGridMenuDialog.show(activity, toEntities(model), isAnchor, this)
            if (model.isUpdated == 1) {
                viewModel.clickMenu(LiveClickBottomMenuParam(role))
            }
        }
    }

    private fun toEntities(model: LiveBottomMenuModel): List<LiveBottomMenuEntity> {
        val menus = model.menus.orEmpty()
        return model.menuTitles.orEmpty().mapIndexedNotNull { index, title ->
            val group = menus.filter { it.titlesIndex == index }.sortedBy { it.position ?: 0 }
            if (group.isEmpty()) null else LiveBottomMenuEntity().apply {
                this.title = title
                this.bottomMenu = group
            }
        }
    }
}
