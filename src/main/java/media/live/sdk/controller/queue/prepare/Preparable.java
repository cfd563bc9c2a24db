package media.live.sdk.controller.queue.prepare;

import app.core.live.controller.message.model.BaseGiftAction;

/**
 * A room message that must fetch something (a gift's animation file) before it can be shown.
 */
public interface Preparable extends BaseGiftAction {

    /** Told when preparing has ended. */
    interface PrepareListener {
        void onPrepared(Preparable item, boolean success);
    }

    void prepare(PrepareListener prepareListener);
}
