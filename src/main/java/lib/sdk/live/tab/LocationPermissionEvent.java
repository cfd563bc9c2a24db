package lib.sdk.live.tab;

/**
 * The location permission was granted on the live square.
 */
public class LocationPermissionEvent {
}
