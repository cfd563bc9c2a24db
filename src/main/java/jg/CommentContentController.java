package jg;

/**
 * Told each finger move over a zoomed-in image of an AppConfig attacher, in pixels.
 */
public interface CommentContentController {
    void onDrag(float dx, float dy);
}
