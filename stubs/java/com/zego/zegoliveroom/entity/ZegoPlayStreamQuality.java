// Stand-in for the Zego live video SDK: ZegoPlayStreamQuality, a plain value the callbacks carry.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    public String streamID;
    public String roomID;
    public String extraInfo;
}
