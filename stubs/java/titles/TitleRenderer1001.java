// Stand-in for the maker's text animation 1001 (part of its video render engine, which no registry
// serves): the text is drawn plainly, without the animation.
package titles;

public class TitleRenderer1001 extends DefaultTitleRenderer {
    public TitleRenderer1001(int duration) {
        super(duration);
    }
}
