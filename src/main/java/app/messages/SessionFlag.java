package app.messages;

import app.publish.draft.PublishDraft;

public class SessionFlag {

    /**
     * Defaults enabled to false.
     */
    public SessionFlag(PublishDraft session) {
        this(session, false);
    }

    public SessionFlag(PublishDraft session, boolean enabled) {
        this.session = session;
        this.enabled = enabled;
    }

    public PublishDraft session;
    public boolean enabled;
}
