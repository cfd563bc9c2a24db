/*
 * Carries the title, reply name and notification and comment ids of a tapped notification reply as
 * public fields.
 */
package app.messages;

public class NotifyReplyClickEvent {

    public String title;

    public long notifyId;

    public long commentId;

    public String replyName;


    /**
     * The parameters put replyName second, ahead of both ids, unlike the field order.
     */
    public NotifyReplyClickEvent(String title, String replyName, long notifyId, long commentId) {
        this.title = title;
        this.notifyId = notifyId;
        this.commentId = commentId;
        this.replyName = replyName;
    }
}
