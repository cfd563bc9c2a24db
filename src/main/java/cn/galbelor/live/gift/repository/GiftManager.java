/*
 * Loads the gift shop for the panel and caches the balances and flags that come with it.
 * refreshGifts returns an Observable that, once subscribed, fetches the gifts and stores the
 * result through saveData before emitting. After that, the getters, hasNewBag, rechargeType,
 * groups and ApiClient.comboGiftConfig reflect the latest response.
 */
package cn.galbelor.live.gift.repository;

import androidx.annotation.Keep;

import cn.galbelor.live.gift.model.GiftGroup;
import cn.galbelor.live.gift.model.GiftModel;

import com.alibaba.fastjson.JSONObject;

import common.live.core.bridge.ApiClient;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Keep
public class GiftManager extends AbsGiftManager {

    public static final String TAG = "GiftManager";

    private long diamond;

    private long silverCoinCount;

    private long crystalCoinCount;

    private int newBag;

    public int rechargeType;

    public GiftManager() {
    }

    public long getDiamond() {
        return diamond;
    }

    public long getSilverCoinCount() {
        return silverCoinCount;
    }

    public long getCrystalCoinCount() {
        return crystalCoinCount;
    }

    /**
     * True only when the last stored value is exactly 1.
     */
    public boolean hasNewBag() {
        return newBag == 1;
    }

    /**
     * The request runs on io, but observeOn comes before map, so saveData runs on the main thread.
     * The emitted Void is always null and only signals that the data is stored.
     */
    public Observable<Void> refreshGifts(String source) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("from", source);
        return ApiClient.getInstance().giftApi.getGifts(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(this::saveGiftModel);
    }

    private Void saveGiftModel(GiftModel giftModel) {
        saveData(giftModel);
        return null;
    }

    /**
     * Balance and flag fields change only when the response carries them, so a missing field keeps
     * its previous value.
     */
    private void saveData(GiftModel giftModel) {
        if (giftModel.getDiamond() != null) {
            diamond = giftModel.getDiamond();
        }
        if (giftModel.getSilverCoin() != null) {
            silverCoinCount = giftModel.getSilverCoin();
        }
        if (giftModel.getCrystal() != null) {
            crystalCoinCount = giftModel.getCrystal();
        }
        if (giftModel.getNewBag() != null) {
            newBag = giftModel.getNewBag();
        }
        if (giftModel.getRechargeType() != null) {
            rechargeType = giftModel.getRechargeType();
        }
        List<GiftGroup> giftGroups = giftModel.getGifts();
        // Groups are always replaced, and a response with no gifts leaves the list empty.
        groups.clear();
        if (giftGroups != null && !giftGroups.isEmpty()) {
            groups.addAll(giftGroups);
        }
        // ApiClient.comboGiftConfig is never null after a save, because a missing config becomes
        // an empty array.
        int[] comboGifts = giftModel.getComboGiftConfig();
        if (comboGifts != null) {
            ApiClient.comboGiftConfig = comboGifts;
        } else {
            ApiClient.comboGiftConfig = new int[]{};
        }
    }
}
