// Stand-in for the Zego live video SDK: ZegoRoomInfo, a plain value the callbacks carry.
package com.zego.zegoliveroom.entity;

public class ZegoRoomInfo {
    public String streamID;
    public String roomID;
    public String extraInfo;
}
