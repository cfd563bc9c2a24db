package app.messages;

import app.publish.draft.PublishDraft;

public class TimedRecord {
    public long time;

    public int type;

    public PublishDraft session;

    /**
     * This constructor leaves session null.
     */
    public TimedRecord(long time, int type) {
        this.time = time;
        this.type = type;
    }

    public TimedRecord(PublishDraft session, long time, int type) {
        this(time, type);
        this.session = session;
    }
}
