package cn.galbelor.live.room.scene.fans_call.model;

/**
 * Opens the fans-call panel.
 */
public class ShowFansCallEvent {
}
