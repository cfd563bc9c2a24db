/*
 * Has no fields or methods; its type is everything it carries.
 */
package app.messages;

public class ResendCommentDraftsEvent {
}
