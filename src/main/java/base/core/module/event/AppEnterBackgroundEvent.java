package base.core.module.event;

/**
 * The app went to the background.
 */
public class AppEnterBackgroundEvent {
}
