// Stand-in for the maker's directional text animations 1008 to 1011 (part of its video render
// engine, which no registry serves): it keeps the direction and draws the text plainly.
package titles;

public class DirectionalTitleRenderer extends DefaultTitleRenderer {
    public final int direction;

    public DirectionalTitleRenderer(int duration, int direction) {
        super(duration);
        this.direction = direction;
    }
}
