package mediastate;

import androidx.annotation.Keep;

/**
 * Posted on "event_start_whats_app" to open WhatsApp from the status saver.
 */
@Keep
public class StartWhatsAppEvent {
}
