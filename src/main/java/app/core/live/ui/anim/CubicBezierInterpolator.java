package app.core.live.ui.anim;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * An easing curve given as a cubic Bezier from (0,0) to (1,1) through the control points
 * (x1,y1) and (x2,y2), as in CSS.
 */
public class CubicBezierInterpolator implements Interpolator {

    private final PathInterpolator curve;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        curve = new PathInterpolator(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
