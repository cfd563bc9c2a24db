package shared.live.app.ui.bullet.richtext.span.model;

/**
 * One piece of a chat line: text (rich text type 0) or an image (1). fragmentType tells the
 * callback how to style it (0 a member name, 3 bold, 4 the op colour ...).
 */
public class RichTextItem {
    public Integer fragmentType;

    public int getRichTextType() {
        return 0;
    }

    public Integer getFragmentType() {
        return fragmentType;
    }

    public void setType(Integer type) {
        this.fragmentType = type;
    }

    public Integer getType() {
        return fragmentType;
    }
}
