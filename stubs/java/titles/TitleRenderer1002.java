// Stand-in for the maker's text animation 1002 (part of its video render engine, which no registry
// serves): the text is drawn plainly, without the animation.
package titles;

public class TitleRenderer1002 extends DefaultTitleRenderer {
    public TitleRenderer1002(int duration) {
        super(duration);
    }
}
