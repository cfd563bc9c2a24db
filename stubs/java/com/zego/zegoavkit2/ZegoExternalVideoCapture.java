// Stand-in for the Zego live video SDK: where the external capture factory is registered.
package com.zego.zegoavkit2;

public final class ZegoExternalVideoCapture {
    private static ZegoVideoCaptureFactory factory;

    private ZegoExternalVideoCapture() {
    }

    public static void setVideoCaptureFactory(ZegoVideoCaptureFactory captureFactory, int channel) {
        factory = captureFactory;
    }
}
