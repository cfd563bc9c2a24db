// Stand-in for the maker's text animation 1004 (part of its video render engine, which no registry
// serves): the text is drawn plainly, without the animation.
package titles;

public class TitleRenderer1004 extends DefaultTitleRenderer {
    public TitleRenderer1004(int duration) {
        super(duration);
    }
}
