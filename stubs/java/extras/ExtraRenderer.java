// Stand-in for the maker's text animation 6001-6002 (part of its video render engine, which no registry
// serves): the text is drawn plainly, without the animation.
package extras;

import titles.DefaultTitleRenderer;

public class ExtraRenderer extends DefaultTitleRenderer {
    public ExtraRenderer(int duration) {
        super(duration);
    }
}
