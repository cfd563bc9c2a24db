package j.e.d.y.n;

/**
 * Posted when the member chose to go live from the publish options and the camera and microphone
 * were granted; the main screen opens the go-live screen on it.
 */
public class PublishEvent {
}
