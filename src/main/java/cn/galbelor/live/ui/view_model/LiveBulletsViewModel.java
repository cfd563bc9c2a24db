/*
 * Bridges bullet actions from the shared long connection into LiveData, so each new action or
 * clear request replaces the single value that observers watch.
 */
package cn.galbelor.live.ui.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction;

public class LiveBulletsViewModel extends ViewModel implements LiveRoomLongConnection.BulletActionListener {

    private MutableLiveData<LiveBroadcastAction> newAction = new MutableLiveData<>();

    public LiveBulletsViewModel() {
        LiveRoomLongConnection.getInstance().addBulletActionListener(this);
    }

    @Override
    public void clearAllMsg() {
        // A null value tells observers to clear all messages, so observers must accept null as
        // well as actions.
        newAction.setValue(null);
    }

    @Override
    public void onNewBulletAction(LiveBroadcastAction action) {
        newAction.setValue(action);
    }

    public MutableLiveData<LiveBroadcastAction> getNewAction() {
        return newAction;
    }
}
