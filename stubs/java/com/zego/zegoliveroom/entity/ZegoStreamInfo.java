// Stand-in for the Zego live video SDK: ZegoStreamInfo, a plain value the callbacks carry.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String streamID;
    public String roomID;
    public String extraInfo;
}
