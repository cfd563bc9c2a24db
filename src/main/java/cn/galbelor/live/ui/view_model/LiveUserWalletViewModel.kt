package cn.galbelor.live.ui.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galbelor.live.controller.CoinType
import cn.galbelor.live.gift.repository.BagManager
import cn.galbelor.live.gift.repository.GiftManager
import rx.Observable

/**
 * The signed-in member's wallet in a room: the coin balance shown on screen and the gift list and
 * bag it was loaded with.
 */
class LiveUserWalletViewModel : ViewModel() {

    val giftManager = GiftManager()
    val bagManager = BagManager()

    /** The balance of the main coin, diamonds. */
    val diamondCoinCount = MutableLiveData<Long?>()
    private var silverCoinCount = 0L
    private var crystalCoinCount = 0L


    /** Reloads the gift list and takes the balances it carries. */
    fun refreshGifts(from: String?): Observable<Void> =
        giftManager.refreshGifts(from).doOnNext {
            onNewCoinCountUpdate(giftManager.diamond, giftManager.silverCoinCount, giftManager.crystalCoinCount)
        }

    fun onNewCoinCountUpdate(diamondCoin: Long, silverCoin: Long, crystalCoin: Long) {
        diamondCoinCount.value = diamondCoin
        silverCoinCount = silverCoin
        crystalCoinCount = crystalCoin
    }

    /** Whether the wallet holds at least price in the given currency. */
    fun checkBalance(price: Long, coinType: CoinType?): Boolean {
        val balance = when (coinType) {
            CoinType.SILVER_COIN -> silverCoinCount
            CoinType.CRYSTAL -> crystalCoinCount
            else -> diamondCoinCount.value ?: 0L
        }
        return balance >= price
    }
}
