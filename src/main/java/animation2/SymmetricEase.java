/*
 * Grows the visible span outward from the middle: progress 0.5 shows 0.25 to 0.75, and 1 shows
 * everything.
 */
package animation2;

public class SymmetricEase extends Easing {

    @Override
    public void apply(float progress) {
        if ( progress < 1f ) {
            progress /= 2f;
            setOffset(0.5f - progress);
            setScale((progress + 0.5f));
        } else {
            setOffset (0f);
            setScale (1f);
        }
    }
}
