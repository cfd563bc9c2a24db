// Stand-in for the maker's caption animation 4002 (part of its video render engine, which no
// registry serves): the text is drawn plainly, without the animation.
package captions;

import titles.DefaultTitleRenderer;

public class CaptionRenderer4002 extends DefaultTitleRenderer {
    public CaptionRenderer4002(int duration) {
        super(duration);
    }
}
