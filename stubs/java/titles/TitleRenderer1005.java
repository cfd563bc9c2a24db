// Stand-in for the maker's text animation 1005 (part of its video render engine, which no registry
// serves): the text is drawn plainly, without the animation.
package titles;

public class TitleRenderer1005 extends DefaultTitleRenderer {
    public TitleRenderer1005(int duration) {
        super(duration);
    }
}
