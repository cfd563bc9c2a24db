package jg;

/**
 * Told each step of a pinch or double-tap zoom of an AppConfig attacher: the factor applied in
 * this step and its focal point.
 */
public interface NotificationHelper {
    void onScale(float scale, float focalX, float focalY);
}
