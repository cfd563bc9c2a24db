package common.live.core.bridge;

import android.content.Context;

import cn.galbelor.live.net.api.LiveRoomApi;
import cn.galbelor.live.net.data.AddGiftModel;
import cn.galbelor.live.net.data.TransferModel;

import rx.Observable;

/**
 * Entry of the live module: the host app calls {@link #init} once with its context and its
 * {@link AppBridge}; the module reads both from here.
 */
public final class Live {

    private static final Live INSTANCE = new Live();
    private static Context context;
    private static AppBridge appBridge;

    /** True while the first-recharge offer is on screen, so it is not shown twice. */
    public static boolean isFirstRechargeShowing = false;

    private Live() {
    }

    public static void init(Context appContext, AppBridge bridge) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        appBridge = bridge;
    }

    public static Live getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    public static AppBridge getAppBridge() {
        return appBridge;
    }

    /** Claims the new member's welcome gift. */
    public Observable<AddGiftModel> addGift() {
        return ApiClient.getLiveRoomApi().addNewUserGift();
    }

    /** Sends amount coins of the signed-in member to mid in room sid. */
    public Observable<TransferModel> transfer(long mid, long amount, long sid) {
        return ApiClient.getLiveRoomApi().transfer(mid, amount, sid);
    }
}
