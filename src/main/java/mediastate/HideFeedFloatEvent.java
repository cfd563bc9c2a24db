package mediastate;

import androidx.annotation.Keep;

/**
 * Posted on "event_on_hide_feed_float_wa" when a status saver page opens, so the feed's float
 * view hides.
 */
@Keep
public class HideFeedFloatEvent {
}
