// Stand-in for the Zego live video SDK: ZegoPlayStats, a plain value the callbacks carry.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStats {
    public String streamID;
    public String roomID;
    public String extraInfo;
}
