/*
 * Collects user-entry effects from the live-room connection into a queue that the view drains with
 * pullOneDynamicAction. Every arrival is appended and then signalled through newEnterActionNotify,
 * whose null value carries no data: a direct entry, a prepared action, or a gift-top event
 * converted into an entry. The constructor registers this object as the connection's entry and
 * gift-top listener, and onCleared sets both back to null.
 */
package cn.galbelor.live.ui.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.controller.long_connection.actions.UserEnterAction;
import cn.galbelor.live.net.data.GiftTopAction;

import java.util.LinkedList;

public class UserEnterViewModel extends ViewModel implements LiveRoomLongConnection.UserEnterListener,
UserEnterAction.PrepareFinishListener, LiveRoomLongConnection.GiftTopListener {

    private MutableLiveData<UserEnterAction> newAction = new MutableLiveData<>();
    private MutableLiveData<Void> newEnterActionNotify = new MutableLiveData<>();

    /**
     * Appended at the tail and polled from the head, so effects play in arrival order;
     * pullOneDynamicAction returns null when the queue is empty.
     */
    private LinkedList<UserEnterAction> dynamicEnterActions = new LinkedList<>();

    public UserEnterViewModel() {
        LiveRoomLongConnection.getInstance().setUserEnterListener(this);
        LiveRoomLongConnection.getInstance().setGiftTopListener(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        LiveRoomLongConnection.getInstance().setUserEnterListener(null);
        LiveRoomLongConnection.getInstance().setGiftTopListener(null);
    }

    public MutableLiveData<UserEnterAction> getNewAction() {
        return newAction;
    }

    public MutableLiveData<Void> getNewEnterActionNotify() {
        return newEnterActionNotify;
    }

    @Override
    public void clearAllMsg() {
        newAction.setValue(null);
        dynamicEnterActions.clear();
    }

    public UserEnterAction pullOneDynamicAction() {
        return dynamicEnterActions.pollFirst();
    }

    @Override
    public void onUserEnter(UserEnterAction action) {
        // 进场效果接口
        dynamicEnterActions.addLast(action);
        // setValue must run on the main thread and reaches observers at once, while postValue
        // hands the action to newAction later on the main thread.
        newEnterActionNotify.setValue(null); // 通知view
        newAction.postValue(action);
    }

    @Override
    public void onActionPrepareFinished(UserEnterAction action, boolean isSuccess) {
        if (isSuccess) {
            dynamicEnterActions.addLast(action);
            newEnterActionNotify.setValue(null);
        }
    }

    @Override
    public void onGiftTop(GiftTopAction giftTopAction) {
        if (giftTopAction == null) return;
        // 把礼物动画转换为进场动画进行处理
        UserEnterAction enterAction = new UserEnterAction(giftTopAction.sid);
        enterAction.effectOfActivity = giftTopAction.enter_effect;
        enterAction.user = giftTopAction.user;

        dynamicEnterActions.addLast(enterAction);
        newEnterActionNotify.setValue(null);
    }
}
