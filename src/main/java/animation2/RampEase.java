/*
 * Reveals the path from its start: offset stays 0 and scale follows progress, capped at 1.
 */
package animation2;

public class RampEase extends Easing {

    @Override
    public void apply (float progress) {
        if (progress < 1f) {
            setOffset(0f);
            setScale (progress);
        } else {
            setOffset(0f);
            setScale (1f);
        }
    }
}
