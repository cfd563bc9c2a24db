/*
 * Ramps scale up from zero, except that the first call below full progress, and every fifth call
 * after it, shows the whole path.
 */
package animation2;

public class SteppedEase extends Easing {

    public int step = 4;
    public int stepCount = 4;

    @Override
    public void apply (float progress) {
        setOffset (0f);
        if (progress < 1f) {
            if (step == stepCount) {
                setScale (1f);
                step = 0;
            } else {
                setScale (progress);
                step++;
            }
        } else {
            setScale (1f);
        }
    }
}
