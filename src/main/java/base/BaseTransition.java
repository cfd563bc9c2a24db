package base;

import titles.DefaultTitleRenderer;

/**
 * A text whose bitmap is drawn plainly and then animated by GL transitions.
 */
public class BaseTransition extends DefaultTitleRenderer {
    public BaseTransition(int duration) {
        super(duration);
    }
}
