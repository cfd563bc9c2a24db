package shared.live.app.ui.bullet.richtext.span.model;

/** A piece of text in a chat line. */
public class RichTextString extends RichTextItem {
    private String text;

    public RichTextString() {
    }

    public RichTextString(String text) {
        this.text = text;
    }

    public String getRichTextString() {
        return text;
    }
}
