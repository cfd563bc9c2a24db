package com.zego.common.videocapture;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoCaptureFactory;

/**
 * Makes the capture device the video SDK reads the camera through; it keeps the last one made.
 */
public class VideoCaptureFactoryDemo extends ZegoVideoCaptureFactory {

    private ZegoVideoCaptureDevice device;

    @Override
    protected ZegoVideoCaptureDevice create(String deviceId) {
        device = new ZegoVideoCaptureDevice() {
        };
        return device;
    }

    @Override
    protected void destroy(ZegoVideoCaptureDevice device) {
        if (this.device == device) this.device = null;
    }
}
