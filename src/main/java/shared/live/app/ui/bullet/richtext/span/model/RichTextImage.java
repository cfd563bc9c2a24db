package shared.live.app.ui.bullet.richtext.span.model;

/**
 * An image in a chat line: from a URL or a resource, drawn at width x height px where the text
 * stood at imageStartIndex.
 */
public class RichTextImage extends RichTextString {
    public String imageUrl;
    public int imageRes;
    public int imageWidth;
    public int imageHeight;
    public Integer imageStartIndex;

    @Override
    public int getRichTextType() {
        return 1;
    }

    public Integer getImageStartIndex() {
        return imageStartIndex;
    }

    public void setImageStartIndex(Integer index) {
        this.imageStartIndex = index;
    }
}
