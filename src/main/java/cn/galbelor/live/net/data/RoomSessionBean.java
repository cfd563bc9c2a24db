package cn.galbelor.live.net.data;

/**
 * The session of the signed-in anchor's own room, as creating or starting it returns it.
 */
public class RoomSessionBean extends LiveSession {
}
