/*
 * Setters configure motion and return this for chaining; oneShot or emitWithGravity then adds
 * particles to the shared list and attaches a Field view that fills the parent. Field.onDraw
 * drives each frame: it emits the particles now due, places every live particle from its elapsed
 * time, drops expired ones, and keeps invalidating while emitting or particles remain. After that
 * it detaches itself. Speeds are read when a particle is spawned, but acceleration, rotation, fade
 * and interpolator are read at every draw, so changing them also affects live particles. Calls
 * belong on the UI thread because they add views and share the particle list with onDraw.
 */
package anim;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Particles of the given bitmaps flying over a parent view group (the super-like bursts): each
 * lives timeToLive ms, starts with a random speed (dp per ms) taken either from an x/y range or from
 * a speed and angle range, turns at rotationSpeed degrees per second, is pulled by a constant
 * acceleration, and fades out over its last fadeOut ms. oneShot bursts from a view's centre;
 * emitWithGravity keeps emitting along one edge of a view until stopEmitting.
 */
public class FloatingAnimator {
    private final ViewGroup parent;
    private final int maxParticles;
    private final Bitmap[] bitmaps;
    private final long timeToLive;
    /**
     * Pixels per dp; speeds and accelerations are in dp, so draw positions are multiplied by this.
     */
    private final float dpToPx;
    private final Random random = new Random();
    /**
     * Filled by add and emptied by onDraw; add's callers keep its size at or below maxParticles.
     */
    private final List<Particle> particles = new ArrayList<>();

    private float speedMinX, speedMaxX, speedMinY, speedMaxY;
    /**
     * Picks which of the two speed setups add uses; the last speed setter called wins.
     */
    private boolean angleSpeed;
    private float speedMin, speedMax;
    private int angleMin, angleMax;
    private float rotationSpeed;
    private float accelerationX, accelerationY;
    private long fadeOut;
    private Interpolator interpolator;

    private View emitView;
    private int emitGravity;
    /**
     * Particles per millisecond; 30 per second gives 0.03.
     */
    private float emitPerMs;
    private long emitStart;
    /**
     * Counts every particle that came due since emitStart, including those skipped at the cap, so
     * skipped ones are not made up later.
     */
    private int emitted;
    private boolean emitting;

    /**
     * Non-null only while the drawing view is attached to parent.
     */
    private Field field;

    public FloatingAnimator(Activity activity, int maxParticles, Bitmap[] bitmaps, long timeToLive, ViewGroup parent) {
        this(activity, maxParticles, bitmaps, timeToLive, parent, activity.getResources().getDisplayMetrics().density);
    }

    public FloatingAnimator(Activity activity, int maxParticles, Bitmap[] bitmaps, long timeToLive, ViewGroup parent, float density) {
        this.parent = parent;
        this.maxParticles = maxParticles;
        this.bitmaps = bitmaps;
        this.timeToLive = timeToLive;
        this.dpToPx = density;
    }

    /** Speeds in dp per ms: x from minX to maxX, y from minY to maxY. */
    public FloatingAnimator setSpeedRange(float minX, float maxX, float minY, float maxY) {
        angleSpeed = false;
        speedMinX = minX;
        speedMaxX = maxX;
        speedMinY = minY;
        speedMaxY = maxY;
        return this;
    }

    /** Speed in dp per ms and direction in degrees (0 is right, 90 is down). */
    public FloatingAnimator setSpeedAndAngleRange(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        angleSpeed = true;
        speedMin = minSpeed;
        speedMax = maxSpeed;
        angleMin = minAngle;
        angleMax = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public FloatingAnimator setRotationSpeed(float degreesPerSecond) {
        rotationSpeed = degreesPerSecond;
        return this;
    }

    /** Acceleration in dp per ms², towards angle degrees (90 is down). */
    public FloatingAnimator setAcceleration(float value, int angle) {
        // For value 0.001 and angle 90, accelerationX is about 0 and accelerationY is 0.001, so
        // particles are pulled downward.
        double rad = Math.toRadians(angle);
        accelerationX = (float) (value * Math.cos(rad));
        accelerationY = (float) (value * Math.sin(rad));
        return this;
    }

    public FloatingAnimator setFadeOut(long millis) {
        fadeOut = millis;
        return this;
    }

    /** Emits count particles at once from the centre of the view. */
    public void oneShot(View from, int count, Interpolator interpolator) {
        // The interpolator is shared, so it also changes the timing of particles already flying.
        // emitWithGravity never sets it, so emitted particles use the last one set, or linear time
        // if none was set.
        this.interpolator = interpolator;
        int[] origin = origin(from);
        long now = SystemClock.uptimeMillis();
        // The loop stops at the cap, and any part of count beyond it is dropped.
        for (int i = 0; i < count && particles.size() < maxParticles; i++) {
            add(origin[0] + from.getWidth() / 2f, origin[1] + from.getHeight() / 2f, now);
        }
        attach();
    }

    /** Emits particlesPerSecond along the view's edge given by gravity until stopEmitting. */
    public void emitWithGravity(View view, int gravity, int particlesPerSecond) {
        emitView = view;
        emitGravity = gravity;
        // Resetting emitStart and emitted restarts the emission schedule from now.
        emitPerMs = particlesPerSecond / 1000f;
        emitStart = SystemClock.uptimeMillis();
        emitted = 0;
        emitting = true;
        attach();
    }

    public void stopEmitting() {
        emitting = false;
    }

    private int[] origin(View view) {
        int[] viewAt = new int[2];
        int[] parentAt = new int[2];
        view.getLocationInWindow(viewAt);
        parent.getLocationInWindow(parentAt);
        // The difference of window positions is the view's top-left inside parent, the coordinate
        // space the full-size Field draws in.
        return new int[]{viewAt[0] - parentAt[0], viewAt[1] - parentAt[1]};
    }

    private void add(float x, float y, long now) {
        if (bitmaps == null || bitmaps.length == 0) {
            return;
        }
        Particle p = new Particle();
        p.bitmap = bitmaps[random.nextInt(bitmaps.length)];
        if (p.bitmap == null) {
            return;
        }
        // Positions are stored as the bitmap's top-left, so the given x and y become its centre.
        p.x = x - p.bitmap.getWidth() / 2f;
        p.y = y - p.bitmap.getHeight() / 2f;
        if (angleSpeed) {
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            // The angle is a whole degree within the range, both ends included: 60 to 120 gives
            // nextInt(61), so 60 through 120. A maximum below the minimum gives nextInt(1), so
            // always the minimum.
            double rad = Math.toRadians(angleMin + random.nextInt(Math.max(1, angleMax - angleMin + 1)));
            p.vx = (float) (speed * Math.cos(rad));
            p.vy = (float) (speed * Math.sin(rad));
        } else {
            // nextFloat is below 1, so each maximum speed is approached but never reached.
            p.vx = speedMinX + random.nextFloat() * (speedMaxX - speedMinX);
            p.vy = speedMinY + random.nextFloat() * (speedMaxY - speedMinY);
        }
        // The start rotation is a random whole degree from 0 to 359.
        p.rotation = random.nextInt(360);
        p.start = now;
        particles.add(p);
    }

    private void emit(long now) {
        if (!emitting || emitView == null) {
            return;
        }
        // Example: at 30 per second, 500 ms after the start, 0.03 * 500 = 15 are due in total;
        // with 10 already counted, 5 are emitted now. The cast truncates, so fractions wait for a
        // later frame.
        int due = (int) ((now - emitStart) * emitPerMs) - emitted;
        int[] origin = origin(emitView);
        for (int i = 0; i < due; i++) {
            emitted++;
            if (particles.size() >= maxParticles) {
                continue;
            }
            float x = origin[0];
            float y = origin[1];
            int vertical = emitGravity & Gravity.VERTICAL_GRAVITY_MASK;
            int horizontal = emitGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            // TOP or BOTTOM spreads particles along the width at that edge. Any other gravity
            // spreads them down the height, on the right edge for RIGHT and on the left edge
            // otherwise.
            if (vertical == Gravity.TOP || vertical == Gravity.BOTTOM) {
                x += random.nextFloat() * emitView.getWidth();
                y += vertical == Gravity.BOTTOM ? emitView.getHeight() : 0;
            } else {
                y += random.nextFloat() * emitView.getHeight();
                x += horizontal == Gravity.RIGHT ? emitView.getWidth() : 0;
            }
            add(x, y, now);
        }
    }

    private void attach() {
        if (field == null) {
            field = new Field(parent.getContext());
            parent.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Schedules onDraw for the next animation frame, which starts or continues the drawing
        // loop.
        field.postInvalidateOnAnimation();
    }

    private void detach() {
        if (field != null) {
            parent.removeView(field);
            field = null;
        }
    }

    private static class Particle {
        Bitmap bitmap;
        float x, y, vx, vy, rotation;
        /**
         * uptimeMillis at spawn; age and lifetime are measured from it.
         */
        long start;
    }

    private class Field extends View {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Matrix matrix = new Matrix();

        Field(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            long now = SystemClock.uptimeMillis();
            emit(now);
            Iterator<Particle> it = particles.iterator();
            while (it.hasNext()) {
                Particle p = it.next();
                long age = now - p.start;
                if (age >= timeToLive) {
                    it.remove();
                    continue;
                }
                // t is in ms. With an interpolator, the life fraction is mapped and scaled back:
                // with timeToLive 1000 and age 500, an output of 0.75 gives t = 750.
                float t = interpolator == null ? age : interpolator.getInterpolation((float) age / timeToLive) * timeToLive;
                // Displacement is v*t + a*t*t/2 in dp, then converted to pixels. With vx 0.2
                // dp/ms, t 500 and no acceleration, that is 100 dp, or 300 px at density 3.
                float x = p.x + (p.vx * t + accelerationX * t * t / 2) * dpToPx;
                float y = p.y + (p.vy * t + accelerationY * t * t / 2) * dpToPx;
                int alpha = 255;
                if (fadeOut > 0 && timeToLive - age < fadeOut) {
                    // Alpha falls linearly over the last fadeOut ms using long division. With
                    // timeToLive 1000, fadeOut 300 and age 850, 255 * 150 / 300 gives 127.
                    alpha = (int) (255 * (timeToLive - age) / fadeOut);
                }
                matrix.reset();
                // Rotation uses the real age, not the interpolated t, and turns about the bitmap's
                // centre before the translation to its top-left.
                matrix.postRotate(p.rotation + rotationSpeed * age / 1000f, p.bitmap.getWidth() / 2f, p.bitmap.getHeight() / 2f);
                matrix.postTranslate(x, y);
                paint.setAlpha(alpha);
                canvas.drawBitmap(p.bitmap, matrix, paint);
            }
            if (emitting || !particles.isEmpty()) {
                postInvalidateOnAnimation();
            } else {
                // Detaching is posted to run after this draw pass instead of inside it. The
                // condition is checked again because a new burst may have started in between.
                post(() -> {
                    if (!emitting && particles.isEmpty()) {
                        detach();
                    }
                });
            }
        }
    }
}
