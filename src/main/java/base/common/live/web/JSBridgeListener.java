package base.common.live.web;

import web.bridge.h5.login.H5LoginCallback;

/**
 * What a page inside a live web dialog can ask the room for, through the page's bridge: each
 * call gets the page's JSON and a callback that answers it. Anything not handled is ignored.
 */
public interface JSBridgeListener {
    default void onJSChangeHeight(String data, H5LoginCallback callback) {
    }

    default void onJSOpen(String data, H5LoginCallback callback) {
    }

    default void onJSPaySku(String data, H5LoginCallback callback) {
    }

    default void onJSSendGift(String data, H5LoginCallback callback) {
    }

    default void onJSUserCard(String data, H5LoginCallback callback) {
    }

    default void onJSGoLiveRoom(String data, H5LoginCallback callback) {
    }

    default void onJSFollow(String data, H5LoginCallback callback) {
    }

    default void onJSOpenWebViewWithTabs(String data, H5LoginCallback callback) {
    }

    default void onJSLogin(String data, H5LoginCallback callback) {
    }

    default void onJSGetCurrent(String data, H5LoginCallback callback) {
    }

    default void onJSClose(String data, H5LoginCallback callback) {
    }

    default void onJSOpenGift(String data, H5LoginCallback callback) {
    }

    default void onJSRecharge(String data, H5LoginCallback callback) {
    }

    default void onJSRepairPay(String data, H5LoginCallback callback) {
    }

    default void onJSOpenHalf(String data, H5LoginCallback callback) {
    }
}
