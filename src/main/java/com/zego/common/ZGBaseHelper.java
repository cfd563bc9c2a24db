package com.zego.common;

import android.app.Application;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;

/**
 * Holds the one ZegoLiveRoom of the app: created by initZegoSDK, dropped by unInitZegoSDK.
 */
public class ZGBaseHelper {

    private static final ZGBaseHelper INSTANCE = new ZGBaseHelper();
    private ZegoLiveRoom zegoLiveRoom;

    public static ZGBaseHelper sharedInstance() {
        return INSTANCE;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    /** Where the SDK writes its logs and finds its native libraries. */
    public void setSDKContextEx(String logPath, String soPath, String subLogPath, Object callback, long logSize, Application application) {
    }

    public void initZegoSDK(long appId, byte[] appSign, boolean testEnv, IZegoInitSDKCompletionCallback callback) {
        zegoLiveRoom = new ZegoLiveRoom();
        if (callback != null) callback.onInitSDK(0);
    }

    public void unInitZegoSDK() {
        zegoLiveRoom = null;
    }
}
