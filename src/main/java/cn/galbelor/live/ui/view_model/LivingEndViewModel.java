/*
 * Fetches what a finished session earned, by its sid, and publishes it in roomIncomeInfo for the
 * end screen to observe.
 */
package cn.galbelor.live.ui.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.galbelor.live.net.data.RoomIncomeInfo;
import common.live.core.bridge.ApiClient;
import app.live.core.net.ResultCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * What the anchor's finished session brought, for the end screen.
 */
public class LivingEndViewModel extends ViewModel {

    public final MutableLiveData<RoomIncomeInfo> roomIncomeInfo = new MutableLiveData<>();

    public void getRoomIncome(long sid) {
        // The request runs on the io scheduler and delivers on the main thread, which is why
        // setValue works here; only a result updates the LiveData.
        ApiClient.getLiveApi()
                .getRoomIncome(sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<RoomIncomeInfo>() {
                    @Override
                    public void onResult(RoomIncomeInfo data) {
                        roomIncomeInfo.setValue(data);
                    }
                });
    }
}
