// Stand-in for the maker's text animation 1006 (part of its video render engine, which no registry
// serves): the text is drawn plainly, without the animation.
package titles;

public class TitleRenderer1006 extends DefaultTitleRenderer {
    public TitleRenderer1006(int duration) {
        super(duration);
    }
}
