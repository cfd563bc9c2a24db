/*
 * Bridges the shared gift cache from the live-room connection to the small-gift views through two
 * LiveData slots, one for ordinary gift actions and one for lucky gift actions. start must run
 * before any callback, because it fetches the cache and registers this object as the cache,
 * action, lucky-gift and lucky-state listener; until then giftCache is null. A non-null slot value
 * means a view is showing that action. New gifts are pulled in only when a slot is empty, and the
 * views' finish callbacks pull the next actions.
 */
package cn.galbelor.live.ui.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.controller.long_connection.actions.GiftAction;
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction;
import cn.galbelor.live.ui.views.ViewLiveLuckySmallGift;
import cn.galbelor.live.ui.views.ViewLiveSmallGift;

import app.lib.live.model.gift.cache.GiftCache;
import app.lib.live.model.gift.cache.GiftQueue;
import cn.galbelor.live.utils.LogUtils;

public class SmallGiftActionViewModel extends ViewModel implements ViewLiveSmallGift.OnGiftShowFinishListener,
        GiftQueue.CacheListener, GiftCache.LuckyStateProvider, ViewLiveLuckySmallGift.OnLuckGiftShowFinishListener,
        GiftCache.LuckyGiftListener, GiftQueue.ActionListener {

    private static final String TAG = "SmallGiftActionViewModel";

    private GiftCache giftCache;
    private final MutableLiveData<GiftAction> giftAction = new MutableLiveData<>();
    private final MutableLiveData<LuckyGiftAction> luckyGiftAction = new MutableLiveData<>();

    /**
     * Guards start so the cache and its listeners are set up only once per instance.
     */
    private boolean isStart = false;

    public void clearCurrent() {
        giftAction.setValue(null);
        luckyGiftAction.setValue(null);
    }

    public MutableLiveData<GiftAction> getGiftAction() {
        return giftAction;
    }

    public MutableLiveData<LuckyGiftAction> getLuckyGiftAction() {
        return luckyGiftAction;
    }

    @Override
    public boolean isLuckConsuming() {
        // Reports to the cache that a lucky gift is on screen while the lucky slot holds a value;
        // onLuckGiftShowFinish clears it to end that state.
        return getLuckyGiftAction().getValue() != null;
    }

    @Override
    public void onCacheNotEmpty() {
        LogUtils.log(TAG, "onCacheNotEmpty");
        // Fills only an idle slot; a gift that is showing is left alone, and its successor is
        // pulled when the view reports the finish.
        if (giftAction.getValue() == null) {
            GiftAction action = giftCache.pollGiftAction();
            giftAction.setValue(action);
        }
    }

    @Override
    public void onNewAction() {
        LogUtils.log(TAG, "onNewAction");
    }

    @Override
    public void onConsumingActionUpdate(GiftAction action) {
        LogUtils.log(TAG, "onConsumingActionUpdate");
        // Compares by reference, so only an update to the action now on screen is re-emitted for
        // observers to redraw; updates to other actions are ignored.
        if (action == giftAction.getValue()) {
            giftAction.setValue(action);
        }
    }

    @Override
    public void onGiftShowFinish(ViewLiveSmallGift viewGift) {
        GiftAction old = viewGift.getGiftAction();
        // Removes the finished action from the cache first, then polls twice; each result, null
        // included, is set in turn, so observers see both and the slot keeps the second poll's
        // result.
        giftCache.removeGiftAction(old);
        for (int i = 0; i < 2; i++) {
            GiftAction action = giftCache.pollGiftAction();
            LogUtils.log(TAG, "onGiftShowFinish old:" + old.toString() + "\n giftAction:" + action);
            giftAction.setValue(action);
        }
    }

    @Override
    public void onLuckGiftShowFinish(ViewLiveLuckySmallGift viewGift) {
        LogUtils.log(TAG, "onLuckGiftShowFinish");
        // Clearing first ends the lucky state reported by isLuckConsuming; unlike the ordinary
        // slot, a null poll leaves the slot as it is, so with nothing queued it stays null.
        luckyGiftAction.setValue(null);
        for (int i = 0; i < 2; i++) {
            LuckyGiftAction action = giftCache.pollLuckyGiftAction();
            if (action != null) {
                luckyGiftAction.setValue(action);
            }
        }
    }

    @Override
    public void onNewGiftSend(LuckyGiftAction action) {
        if (action == null) return;
        LogUtils.log("GiftCache", "onNewGiftSend ：" + (luckyGiftAction.getValue() == null));
        // Only an empty lucky slot takes the new action directly; while one is showing, this call
        // leaves the slot unchanged.
        if (luckyGiftAction.getValue() == null) {
            luckyGiftAction.setValue(action);
        }
    }

    public void start() {
        if (isStart) return;
        giftCache = LiveRoomLongConnection.getInstance().getGiftComboManager();
        giftCache.setCacheListener(this);
        giftCache.setActionListener(this);
        giftCache.setLuckyGiftListener(this);
        giftCache.setLuckyStateProvider(this);

        isStart = true;
    }

}
