/*
 * Lets the host set whether PK invites are accepted and whether only followed users may send them.
 * loadData reads the last config result from the shared PK view model and sets the two switches to
 * match. Any later switch change sends both switch states, with the view model's pkId and sid,
 * through configPK.
 */
package cn.galbelor.live.room.scene.pk.fragment

import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseFragmentWithViewBinding
import cn.galbelor.live.databinding.FragmentPkSettingBinding
import cn.galbelor.live.room.scene.pk.dialog.PKStartDialog
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel
import cn.galbelor.live.utils.show

class PKSettingFragment : BaseFragmentWithViewBinding<FragmentPkSettingBinding>() {

    // Its PKStartDialog's, so the fragment manager can build the page again when the activity is
    // recreated.
    val pkViewModel: LivePkViewModel by lazy { (requireParentFragment() as PKStartDialog).pkViewModel }

    /**
     * Both switch states are always sent together, whichever one changed.
     */
    private fun configPK() {
        pkViewModel.configPK(
            viewBinding.scAcceptPk.isChecked,
            viewBinding.scAcceptPkFollow.isChecked,
            pkViewModel.pkId,
            pkViewModel.sid
        )
    }

    override fun loadData() {
        super.loadData()
        // 1: accept PK from everyone, 2: accept PK only from followed users, otherwise PK disabled
        when (pkViewModel.configResult.value?.switchStatus ?: 1) {
            1 -> {
                viewBinding.scAcceptPk.isChecked = true
                viewBinding.scAcceptPkFollow.isChecked = false
                viewBinding.tvAcceptPkFollow.show(true)
                viewBinding.scAcceptPkFollow.show(true)
            }
            // Follow-only still needs the main switch on, so both switches are checked.
            2 -> {
                viewBinding.scAcceptPkFollow.isChecked = true
                viewBinding.scAcceptPk.isChecked = true
                viewBinding.tvAcceptPkFollow.show(true)
                viewBinding.scAcceptPkFollow.show(true)
            }
            else -> {
                viewBinding.scAcceptPk.isChecked = false
                viewBinding.tvAcceptPkFollow.show(false)
                viewBinding.scAcceptPkFollow.show(false)
            }
        }
    }

    override fun setupView() {
        super.setupView()
        viewBinding.ivSettingBack.setOnClickListener {
            parentFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                remove(this@PKSettingFragment)
                commitAllowingStateLoss()
            }
        }
        // A change that loadData makes to isChecked also fires these listeners if they are already
        // registered, which sends the config again.
        viewBinding.scAcceptPk.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.tvAcceptPkFollow.show(isChecked)
            viewBinding.scAcceptPkFollow.show(isChecked)
            configPK()
        }

        // The follow switch's own value is read in configPK, so the callback arguments are
        // ignored.
        viewBinding.scAcceptPkFollow.setOnCheckedChangeListener { _, _ ->
            configPK()
        }
    }

}
