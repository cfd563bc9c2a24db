/*
 * Sends the user's chosen watermark name to the server through WatermarkApi. The request runs on
 * the io scheduler and is observed on the main thread, and both the result and any error are
 * discarded, so callers get no feedback and update their own state without waiting.
 */
package cn.galbelor.zuiyouLite.status.mark;

import androidx.lifecycle.ViewModel;

import cn.galbelor.zuiyouLite.json.EmptyJson;

import app.watermark.WatermarkApi;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class WmSettingModel extends ViewModel {

    /**
     * Created with the view model, so one instance serves every selection made on the screen.
     */
    private WatermarkApi api = new WatermarkApi();

    public void setSelectedWatermark(String name) {
        api.setWatermarkStatus(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyJson>() {
                    @Override
                    public void call(EmptyJson data) {

                    }
                }, new Action1<Throwable>() {
                    // Supplying an error action keeps RxJava from throwing
                    // OnErrorNotImplementedException when the request fails.
                    @Override
                    public void call(Throwable e) {

                    }
                });
    }

}
