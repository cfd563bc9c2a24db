/*
 * Holds a publish draft and an enabled flag as public fields that listeners read and may
 * overwrite.
 */
package app.messages;

import app.publish.draft.PublishDraft;

public class DraftRemovedEvent {

    /**
     * Defaults enabled to false.
     */
    public DraftRemovedEvent(PublishDraft draft) {
        this(draft, false);
    }

    public DraftRemovedEvent(PublishDraft draft, boolean enabled) {
        // Both values are stored as given, and a null draft is not rejected.
        this.draft = draft;
        this.enabled = enabled;
    }

    public PublishDraft draft;
    public boolean enabled;
}
