package lib.core.live.room.pk.request.event;

/**
 * Cancels every PK request in flight.
 */
public class CancelAllPkRequestBus {
}
