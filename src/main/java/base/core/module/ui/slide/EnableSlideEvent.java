package base.core.module.ui.slide;

/**
 * Turns finger paging between the posts of the slide detail on or off.
 */
public class EnableSlideEvent {
    public boolean enabled;

    public EnableSlideEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
