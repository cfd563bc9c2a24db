/*
 * Shows the PK rules fetched by its own view model. loadData requests the rules, and the observer
 * writes the title and the joined rule text. The back button removes the fragment with a slide-out
 * animation.
 */
package cn.galbelor.live.room.scene.pk.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseFragmentWithViewBinding
import cn.galbelor.live.databinding.FragmentPkRulesBinding
import cn.galbelor.live.net.data.PkRulesModel
import cn.galbelor.live.room.scene.pk.view_model.PKRulesViewModel
import cn.galbelor.live.utils.clicks

class PKRulesFragment : BaseFragmentWithViewBinding<FragmentPkRulesBinding>() {

    private lateinit var viewModel: PKRulesViewModel

    private fun showRules(rules: PkRulesModel) {
        viewBinding.tvRulesTitle.text = rules.title
        val sb = StringBuilder()
        // Each rule is followed by a blank line, so ["a", "b"] becomes "a\n\nb\n\n", with trailing
        // blank lines.
        rules.rules.forEach {
            sb.append(it).append("\n\n")
        }
        viewBinding.tvRulesContent.text = sb.toString()
    }

    override fun bindObservers() {
        super.bindObservers()
        // viewModel is lateinit and only set here, so bindObservers must run before loadData.
        viewModel = ViewModelProvider(this).get(PKRulesViewModel::class.java)
        viewModel.rules.observe(this, Observer {
            showRules(it)
        })
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadRules()
    }

    override fun setupView() {
        super.setupView()
        viewBinding.ivRulesBack.clicks {
            parentFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                remove(this@PKRulesFragment)
                // The removal still goes through after the state has been saved, at the cost of
                // not being restored.
                commitAllowingStateLoss()
            }
        }
    }
}
