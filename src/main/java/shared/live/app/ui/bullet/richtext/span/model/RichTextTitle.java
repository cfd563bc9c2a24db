package shared.live.app.ui.bullet.richtext.span.model;

/** A title in a chat line, styled by its type. */
public class RichTextTitle extends RichTextString {
    public RichTextTitle(String text) {
        super(text);
    }
}
