// Stand-in for the Zego live video SDK (a device and renderer that no registry serves): the
// members the live module calls. It keeps the callbacks and settings it is given; it plays and
// publishes no stream.
package com.zego.zegoliveroom;

import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZegoLiveRoom {
    private static final Map<String, String> CONFIG = new LinkedHashMap<>();
    private static String userId = "";
    private static String userName = "";
    private static boolean hardwareDecoder;
    private static boolean hardwareEncoder;

    private IZegoLiveEventCallback liveEventCallback;
    private IZegoRoomCallback roomCallback;
    private IZegoLivePlayerCallback2 playerCallback;

    /** Takes "key=value" settings. */
    public static void setConfig(String config) {
        int eq = config.indexOf('=');
        if (eq > 0) CONFIG.put(config.substring(0, eq), config.substring(eq + 1));
    }

    public static String getConfig(String key) {
        return CONFIG.get(key);
    }

    public static boolean setUser(long id, String name) {
        userId = String.valueOf(id);
        userName = name == null ? "" : name;
        return true;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUserName() {
        return userName;
    }

    public static boolean requireHardwareDecoder(boolean require) {
        hardwareDecoder = require;
        return true;
    }

    public static boolean requireHardwareEncoder(boolean require) {
        hardwareEncoder = require;
        return true;
    }

    public static String version() {
        return "stand-in";
    }

    public static String version2() {
        return "stand-in";
    }

    private final java.util.Set<String> playing = new java.util.LinkedHashSet<>();
    private final java.util.Set<String> muted = new java.util.HashSet<>();

    /**
     * Starts showing a stream in a view. The stand-in renders nothing: it tells the player
     * callback the stream plays (state 0), as the SDK does once a stream is pulled.
     */
    public boolean startPlayingStream(String streamId, Object view) {
        if (streamId == null || streamId.isEmpty()) return false;
        playing.add(streamId);
        if (playerCallback != null) playerCallback.onPlayStateUpdate(0, streamId);
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        return playing.remove(streamId);
    }

    public boolean isPlaying(String streamId) {
        return playing.contains(streamId);
    }

    public boolean activateAudioPlayStream(String streamId, boolean active) {
        if (active) muted.remove(streamId);
        else muted.add(streamId);
        return true;
    }

    public boolean setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
        liveEventCallback = callback;
        return true;
    }

    public boolean setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
        return true;
    }

    public boolean setZegoLivePlayerCallback(IZegoLivePlayerCallback2 callback) {
        playerCallback = callback;
        return true;
    }

    private String loggedInRoom;
    private String publishingStream;
    private Object previewView;
    private boolean frontCam = true;

    /** Enters a stream room; the stand-in answers at once, error 0, with no streams in it. */
    public boolean loginRoom(String roomId, int role, com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback callback) {
        if (roomId == null || roomId.isEmpty()) return false;
        loggedInRoom = roomId;
        if (callback != null) callback.onLoginCompletion(0, new com.zego.zegoliveroom.entity.ZegoStreamInfo[0]);
        return true;
    }

    public boolean logoutRoom() {
        loggedInRoom = null;
        publishingStream = null;
        return true;
    }

    public String getRoomId() {
        return loggedInRoom;
    }

    /** Marks a stream as published; the stand-in sends nothing anywhere. */
    public boolean startPublishing(String streamId, String title, int flag) {
        if (streamId == null || streamId.isEmpty()) return false;
        publishingStream = streamId;
        return true;
    }

    public boolean stopPublishing() {
        publishingStream = null;
        return true;
    }

    public String getPublishingStream() {
        return publishingStream;
    }

    public boolean setPreviewView(Object view) {
        previewView = view;
        return true;
    }

    public boolean startPreview() {
        return previewView != null;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }

    public boolean isFrontCam() {
        return frontCam;
    }
}
