// Stand-in for the maker's text animation 1003 (part of its video render engine, which no registry
// serves): the text is drawn plainly, without the animation.
package titles;

public class TitleRenderer1003 extends DefaultTitleRenderer {
    public TitleRenderer1003(int duration) {
        super(duration);
    }
}
