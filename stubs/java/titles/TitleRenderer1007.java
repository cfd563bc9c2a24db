// Stand-in for the maker's text animation 1007 (part of its video render engine, which no registry
// serves): the text is drawn plainly, without the animation.
package titles;

public class TitleRenderer1007 extends DefaultTitleRenderer {
    public TitleRenderer1007(int duration) {
        super(duration);
    }
}
