package app.module.live.ui.event;

/**
 * The room's detail has arrived.
 */
public class EventRoomReady {
}
