/*
 * Reports a draft's send state by id. The three-argument constructor reuses the two-argument one
 * and then attaches the draft itself.
 */
package app.messages;

import app.publish.draft.PublishDraft;

public class CommentSendStateEvent {
    public long draftId;

    public int state;

    public PublishDraft draft;

    /**
     * This constructor leaves draft null.
     */
    public CommentSendStateEvent(long draftId, int state) {
        this.draftId = draftId;
        this.state = state;
    }

    public CommentSendStateEvent(PublishDraft draft, long draftId, int state) {
        this(draftId, state);
        this.draft = draft;
    }
}
