/*
 * Stop follows progress while start trails at a third of it, then past 0.75 start falls back: 0.9
 * gives 0.1 to 0.9.
 */
package animation2;

public class TwoPhaseEase extends Easing {

    @Override
    public void apply (float progress) {
        if (progress < 1f) {
            setScale (progress);
            if (progress < 0.75f) {
                setOffset ((progress / 3f));
            } else {
                setOffset (1f - progress);
            }
        } else {
            setOffset (0f);
            setScale (1f);
        }
    }
}
