package cn.galbelor.zuiyouLite.status.mark;

import androidx.lifecycle.ViewModel;

import cn.galbelor.zuiyouLite.json.EmptyJson;

import app.watermark.WatermarkApi;

import yt.b_2;

public class WmSettingModel extends ViewModel {

    private WatermarkApi api = new WatermarkApi();

    /**
     * Both callbacks are empty, so nothing waits for the result and a failure does not undo the
     * selection shown on screen.
     */
    public void setSelectedWatermark(String name) {
        api.setWatermarkStatus(name)
                .S(cu.a_2.c())
                .B(xt.a_2.b())
                .R(new b_2<EmptyJson>() {
                    @Override
                    public void call(EmptyJson data) {

                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                    }
                });
    }

}
