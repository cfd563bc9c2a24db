package sdk.core.live.gift.panel

import androidx.fragment.app.DialogFragment
import cn.galbelor.live.gift.model.BagTipModel
import cn.galbelor.live.gift.viewmodel.LiveGiftPanelDialogViewModel
import cn.galbelor.live.net.data.Gift
import cn.galbelor.live.ui.views.panel.LiveProgressDialog

/**
 * What the gift panel's pages ask of the dialog that hosts them: sending, the balance, the bag,
 * banners, recharge and closing.
 */
interface GiftPanelPresenter {
    fun getDialogFragment(): DialogFragment

    fun getPanelViewModel(): LiveGiftPanelDialogViewModel?

    fun getBalance(): Long?

    fun onGiftSend(gift: Gift?)

    fun onRechargeClick()

    fun dismissDislog()

    fun showBanner(gift: Gift?)

    fun showBagBanner(iconUrl: String?, tips: List<BagTipModel>?)

    fun loadBagData()

    fun onBagBackClicked(allRed: Boolean)

    fun onBagExchangeClicked(gift: Gift?)

    fun showProgressDialog(): LiveProgressDialog?

    /** Lets go of what the panel holds (selected item, batch dialog, observers). */
    fun release()
}
