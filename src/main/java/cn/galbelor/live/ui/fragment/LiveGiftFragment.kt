/*
 * Gift panel fragment that inflates fragment_live_gift and declares four ButterKnife-bound views;
 * onViewCreated only calls the base implementation.
 */
package cn.galbelor.live.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseFragment
import cn.galbelor.live.ui.views.LiveNobleEntranceView

class LiveGiftFragment : BaseFragment(R.layout.fragment_live_gift) {

    /**
     * Holds the class's simple name.
     */
    private val TAG = LiveGiftFragment::class.java.simpleName

    /**
     * These are lateinit fields, so reading one before binding fills it throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.v_noble_entrance)
    lateinit var nobleEntranceView: LiveNobleEntranceView

    @BindView(R.id.label_pb_count)
    lateinit var pbCountView: TextView

    @BindView(R.id.tv_recharge_live_gift)
    lateinit var rechargeView: View

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
}
