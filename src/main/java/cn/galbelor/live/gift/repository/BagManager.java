/*
 * Turns the backpack response into the shared GiftGroup/Gift model and forwards backpack actions
 * to ApiClient. adapterBagData rebuilds groups in place, so the base class selection and release
 * logic work on backpack items the same way they do for shop gifts. loadBags, exchangeBagItem,
 * setBagItemStatus, updateGroupRedDot and useNobleExpCard only return the ApiClient Observable
 * with no scheduling, so the caller picks threads and subscribes.
 */
package cn.galbelor.live.gift.repository;

import androidx.annotation.Keep;

import cn.galbelor.live.R;
import cn.galbelor.live.gift.model.BagTipModel;
import cn.galbelor.live.gift.model.GiftGroup;
import cn.galbelor.live.gift.model.TipPart;
import cn.galbelor.live.net.api.param.UseGiftParam;
import cn.galbelor.live.net.data.Bag;
import cn.galbelor.live.net.data.BagGroup;
import cn.galbelor.live.net.data.BagModel;
import cn.galbelor.live.net.data.EmptyResponse;
import cn.galbelor.live.net.data.Gift;

import common.live.core.bridge.ApiClient;
import cn.galbelor.live.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Keep
public class BagManager extends AbsGiftManager {

    public static final String TAG = "BagManager";

    public BagManager() {
    }

    public Observable<EmptyResponse> exchangeBagItem(int id, long version, int targetRoomId) {

        return ApiClient.getInstance().exchangeBag(id, version, targetRoomId);
    }

    /**
     * Clears groups and adds one GiftGroup per BagGroup in the response's order, copying type,
     * name, tips and the new-bag flag. Each group's gift list is cleared before items are copied
     * in. A group whose items are all skipped is still added empty, and defaultSelect passes over
     * such groups.
     */
    public void adapterBagData(BagModel bagModel) {
        List<BagGroup> bagGroups = bagModel.groups;
        this.groups.clear();

        for (BagGroup bagGroup : bagGroups) {
            GiftGroup giftGroup = new GiftGroup();
            giftGroup.setItemType(bagGroup.item_type);
            giftGroup.setName(bagGroup.name);

            if (giftGroup.getTips() != null) {
                giftGroup.getTips().clear();
            }
            if (bagGroup.tips != null && !bagGroup.tips.isEmpty() && giftGroup.getTips() != null) {
                giftGroup.getTips().addAll(bagGroup.tips);
            }
            giftGroup.setNewBag(bagGroup.newbag);

            if (giftGroup.getGifts() != null) {
                giftGroup.getGifts().clear();
            }
            List<Bag> items = bagGroup.items;

            if (items != null && !items.isEmpty()) {
                for (Bag bag : items) {
                    Gift giftTmp = new Gift(bag);
                    // Items with a count of 0 are left out of the panel. The Gift built from them
                    // is discarded.
                    if (bag.count == 0) {
                        continue;
                    }
                    giftTmp.count = bag.count;
                    giftTmp.tips.clear();
                    if (bag.tips != null && !bag.tips.isEmpty()) {
                        giftTmp.tips.addAll(bag.tips);
                    }

                    // For an unsupported item, all copied tips are replaced by one tip made of a
                    // single white part holding the unsupported-item string.
                    if (giftTmp.isUnsupported()) {
                        giftTmp.tips.clear();
                        List<BagTipModel> giftTipModels = new ArrayList<>();
                        List<TipPart> tips = new ArrayList<>();
                        TipPart TipPart = new TipPart();
                        TipPart.content = ResourceUtils.getString(R.string.live_bag_unsupport_tip);
                        TipPart.color = "#ffffff";
                        tips.add(TipPart);
                        BagTipModel giftTip = new BagTipModel();
                        giftTip.tip = tips;
                        giftTipModels.add(giftTip);
                        giftTmp.tips.addAll(giftTipModels);
                    }

                    giftGroup.getGifts().add(giftTmp);
                }
            }
            this.groups.add(giftGroup);
        }
    }

    /**
     * Returns the request without subscribing. Pass its BagModel to adapterBagData to refresh
     * groups.
     */
    public Observable<BagModel> loadBags() {
        return ApiClient.getInstance().loadBagList();
    }

    public Observable<EmptyResponse> setBagItemStatus(long pid, int pk, long liveid, int select) {
        return ApiClient.getInstance().updateBagItemStatus(pid, pk, liveid, select);
    }

    public Observable<EmptyResponse> updateGroupRedDot(long version) {
        return ApiClient.getInstance().updateRedDot(version);
    }

    public Observable<EmptyResponse> useNobleExpCard(long pk, long id) {
        UseGiftParam useGiftParam = new UseGiftParam(pk, id);
        return ApiClient.getInstance().giftApi.useNobleExpCard(useGiftParam);
    }
}
