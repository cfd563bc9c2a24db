// Stand-in for the maker's text animation 6003 (part of its video render engine, which no registry
// serves): the text is drawn plainly, without the animation.
package additions;

import titles.DefaultTitleRenderer;

public class AdditionalRenderer extends DefaultTitleRenderer {
    public AdditionalRenderer(int duration) {
        super(duration);
    }
}
