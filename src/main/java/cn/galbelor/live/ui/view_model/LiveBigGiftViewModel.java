/*
 * Schedules big and full-screen gift animations arriving from the live-room connection. If neither
 * animation slot is in use, an incoming action goes straight to one of the two LiveData. Otherwise
 * it waits in a queue ordered by weight. giftType 2 goes to fullScreenGiftAction and every other
 * type goes to bigGiftAction. When the UI reports that an animation finished, the next queued
 * action is shown. setup must be called before any actions arrive here. Since setValue is used
 * throughout, every entry point must run on the main thread.
 */
package cn.galbelor.live.ui.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.controller.long_connection.actions.GiftAction;

import java.util.LinkedList;

public class LiveBigGiftViewModel extends ViewModel implements LiveRoomLongConnection.BigGiftListener {

    /**
     * When the queue already holds more than this, its tail is dropped before inserting, so it
     * holds at most 101 items.
     */
    private static final int MAX_BIG_GIFT_ACTIONS = 100;
    /**
     * 全屏礼物
     */
    private MutableLiveData<GiftAction> fullScreenGiftAction;
    /**
     * 大礼物
     */
    private MutableLiveData<GiftAction> bigGiftAction;

    /**
     * Kept in descending weight order. Among equal weights, the one that arrived first stays
     * ahead.
     */
    private LinkedList<GiftAction> bigGiftActions;

    public LiveBigGiftViewModel() {
        this.fullScreenGiftAction = new MutableLiveData<>();
        this.bigGiftAction = new MutableLiveData<>();
        this.bigGiftActions = new LinkedList<>();
    }

    // 按权重从高到低插入队列
    private void addGiftToPosition(LinkedList<GiftAction> bigGiftActions, GiftAction giftAction) {
        for (int i = 0; i < bigGiftActions.size(); i++) {
            GiftAction action = bigGiftActions.get(i);
            // The strict comparison places a new action after any queued action of equal weight.
            // For example, with weights [5,3], a new 3 gives [5,3,3] and a new 4 gives [5,4,3].
            if (giftAction.weight > action.weight) {
                bigGiftActions.add(i, giftAction);
                return;
            }
        }
        bigGiftActions.addLast(giftAction);
    }

    private void tryShowNext() {
        // Takes the highest-weight action waiting.
        GiftAction action = bigGiftActions.pollFirst();
        if (action == null) {
            // Both slots are cleared when the queue is empty. The checks skip notifications that
            // would only repeat null.
            if (fullScreenGiftAction.getValue() != null) {
                fullScreenGiftAction.setValue(null);
            }

            if (bigGiftAction.getValue() != null) {
                bigGiftAction.setValue(null);
            }
        } else {
            // Setting one slot and nulling the other keeps at most one animation showing.
            if (action.giftType == 2) {
                fullScreenGiftAction.setValue(action);
                bigGiftAction.setValue(null);
            } else {
                bigGiftAction.setValue(action);
                fullScreenGiftAction.setValue(null);
            }
        }
    }

    // ui 事件 -------------------------------------------------------------------------------------

    public void onFullScreenGiftActionShowFinished() {
        tryShowNext();
    }

    public void onNormalGiftActionShowFinished() {
        tryShowNext();
    }

    // LiveRoomLongConnection BigGiftListener 回调方法 --------------------------------------------------

    @Override
    public void onBigGiftAction(GiftAction action) {
        GiftAction curGiftAction = bigGiftAction.getValue();
        GiftAction curFullScreenGiftAction = fullScreenGiftAction.getValue();

        // An action is shown directly only when both slots are empty. Otherwise it waits for a
        // finished callback.
        if (curFullScreenGiftAction == null && curGiftAction == null) {
            if (action.giftType == 2) {
                fullScreenGiftAction.setValue(action);
            } else {
                bigGiftAction.setValue(action);
            }
        } else {
            // The last item, which has the lowest weight, is dropped before the new action is
            // inserted. A new action of even lower weight still goes in at the tail.
            if (bigGiftActions.size() > MAX_BIG_GIFT_ACTIONS) {
                bigGiftActions.pollLast();
            }
            addGiftToPosition(bigGiftActions, action);
        }
    }

    public void setup() {
        // Registers this instance as the connection's big-gift listener. This is what starts the
        // flow of actions into onBigGiftAction.
        LiveRoomLongConnection.getInstance().setBigGiftListener(this);
    }

    @Override
    public void clearAllMsg() {
        // The queue is emptied first, so no queued action can be shown after the slots are
        // cleared.
        bigGiftActions.clear();
        fullScreenGiftAction.setValue(null);
        bigGiftAction.setValue(null);
    }

    // getter -------------------------------------------------------------------------------------

    public MutableLiveData<GiftAction> getBigGiftAction() {
        return bigGiftAction;
    }

    public MutableLiveData<GiftAction> getFullScreenGiftAction() {
        return fullScreenGiftAction;
    }
}
