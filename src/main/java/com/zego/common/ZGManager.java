/*
 * Wraps the Zego live SDK behind one lazily created shared instance. The first api() call with no
 * live room in the helper sets the SDK context and config and initializes the SDK. Every api()
 * call then attaches three callback managers, but only once per init cycle. unInitSDK() clears
 * those managers, resets that once-flag and uninitializes the SDK, so the next api() call repeats
 * setup and re-attaches callbacks.
 */
package com.zego.common;

import cn.galbelor.base.BaseApplication;

import com.zego.common.util.AppLogger;
import com.zego.common.util.ZegoUtil;
import com.zego.common.videocapture.VideoCaptureFactoryDemo;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoCaptureFactory;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;

import common.live.core.bridge.ApiClient;
import sdk.beauty.effect.setting.BeautySetting;

/**
 * 对ZegoSDK的一层封装，用于简化部分基本接口的调用
 *
 */

public class ZGManager {
    /**
     * Double-checked locking in sharedInstance() relies on volatile so other threads never see a
     * partly constructed instance.
     */
    public static volatile ZGManager zgManager;
    private ZegoLiveEventCallbackManager zegoLiveEventCallbackManager;
    private ZegoRoomCallbackManager zegoRoomCallbackManager;
    private ZegoLivePlayerCallbackManager zegoLivePlayerCallback2Manager;
    private BeautySetting mBeautySetting = new BeautySetting();

    private boolean isTestEnv = ZegoUtil.isTestEnv();

    private ZegoVideoCaptureDevice captureDevice;
    private VideoCaptureFactoryDemo captureFactory;
    /**
     * True once the callback managers are attached to the current live room; unInitSDK() sets it
     * back to false.
     */
    private boolean callbackInitialized = false;

    public ZGManager() {
        zegoLiveEventCallbackManager = new ZegoLiveEventCallbackManager();
        zegoRoomCallbackManager = new ZegoRoomCallbackManager();
        zegoLivePlayerCallback2Manager = new ZegoLivePlayerCallbackManager();
    }

    public static ZGManager sharedInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two instances.
        if (zgManager == null) {
            synchronized (ZGManager.class) {
                if (zgManager == null) {
                    zgManager = new ZGManager();
                }
            }
        }
        return zgManager;
    }

    public ZegoLiveRoom api() {
        // Setup and init run only when the helper holds no live room; otherwise the existing room
        // is reused as is.
        if (ZGBaseHelper.sharedInstance().getZegoLiveRoom() == null) {
            AppLogger.getInstance().i(ZGBaseHelper.class, "ZGManager api");

            // The size argument is 10 * 1024 * 1024 = 10485760, passed with the log path, library
            // path and application context.
            ZGBaseHelper.sharedInstance().setSDKContextEx(ApiClient.getInstance().getLogPath(),
                    ApiClient.getInstance().getSoFullPath(), null, null,
                    10 * 1024 * 1024,
                    BaseApplication.__getApplication()
            );
            // Both config strings are set before initZegoSDK is called, not afterward.
            ZegoLiveRoom.setConfig("vcap_external_support_preview=true");
            ZegoLiveRoom.setConfig("play_clear_last_frame=true");

            ZGBaseHelper.sharedInstance().initZegoSDK(
                    ZegoUtil.getAppID(),
                    ZegoUtil.getAppSign(),
                    ZegoUtil.isTestEnv(),
                    new IZegoInitSDKCompletionCallback() {
                        @Override
                        public void onInitSDK(int errorCode) {
                            // An errorCode of 0 means success; any other value is only logged as a
                            // warning, and api() still goes on to return the helper's room.
                            if (errorCode == 0) {
                                AppLogger.getInstance().i(ZGBaseHelper.class, "初始化zegoSDK成功!");
                            } else {
                                AppLogger.getInstance().w(ZGBaseHelper.class, "初始化zegoSDK失败!!! 错误码 errorCode : %d", errorCode);
                            }
                        }
                    });
        }

        ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        // Hardware decoding and encoding are requested on every api() call, not just on the one
        // that initializes the SDK.
        ZegoLiveRoom.requireHardwareDecoder(true);
        ZegoLiveRoom.requireHardwareEncoder(true);
        initPlayCallback(zegoLiveRoom);
        return zegoLiveRoom;
    }

    private void initSenseTime() {

    }

    private void initPlayCallback(ZegoLiveRoom zegoLiveRoom) {
        if (!callbackInitialized) {
            zegoLiveRoom.setZegoLiveEventCallback(zegoLiveEventCallbackManager);
            zegoLiveRoom.setZegoRoomCallback(zegoRoomCallbackManager);
            zegoLiveRoom.setZegoLivePlayerCallback(zegoLivePlayerCallback2Manager);
            callbackInitialized = true;
        }
    }

    /**
     * The SDK is torn down first, which also clears the callback managers; api() must be called
     * again to set it back up.
     */
    public void enableExternalVideoCapture(ZegoVideoCaptureFactory captureFactory) {
        unInitSDK();
        ZegoExternalVideoCapture.setVideoCaptureFactory(captureFactory,0);
    }


    /**
     * 数据变量getter/setter方法
     */
    public BeautySetting getBeautySetting() {
        return mBeautySetting;
    }

    public void setBeautySetting(BeautySetting beautySetting) {
        this.mBeautySetting = beautySetting;
    }

    public ZegoLiveEventCallbackManager getZegoLiveEventCallbackManager() {
        return zegoLiveEventCallbackManager;
    }

    public ZegoRoomCallbackManager getZegoRoomCallbackManager() {
        return zegoRoomCallbackManager;
    }

    public ZegoLivePlayerCallbackManager getZegoLivePlayerCallback2Manager() {
        return zegoLivePlayerCallback2Manager;
    }

    public boolean isTestEnv() {
        return isTestEnv;
    }

    public void unInitSDK() {
        // Resetting the flag lets the next api() call attach the managers to the newly initialized
        // room.
        callbackInitialized = false;

        zegoLiveEventCallbackManager.clear();
        zegoLivePlayerCallback2Manager.clear();
        zegoRoomCallbackManager.clear();

        ZGBaseHelper.sharedInstance().unInitZegoSDK();
    }
}
