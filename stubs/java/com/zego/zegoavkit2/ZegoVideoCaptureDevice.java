// Stand-in for the Zego live video SDK: an external camera the app feeds frames from.
package com.zego.zegoavkit2;

public abstract class ZegoVideoCaptureDevice {
}
