/*
 * Animates image bubbles floating up the view along one of six cubic Bézier curves, fading out and
 * growing in as they go. addBubble gets a bitmap by URL, from the bitmapMap cache or else through
 * Glide, wraps it in a Bubble with a random curve, pushes it onto the pending queue and calls
 * start(), which runs an endless 100 ms ValueAnimator. On each repeat the listener may move one
 * pending bubble into drawBubble, stamping its start time, and drops bubbles past their end time.
 * Each animator update invalidates the view so that onDraw places every live bubble by its elapsed
 * time. stop() sets a flag that blocks further additions and restarts, and detaching cancels the
 * animator and recycles the cached bitmaps.
 */
package cn.galbelor.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import util.DensityUtils;
import common.live.core.bridge.ApiClient;
import app.live.core.net.ResultCallback;
import app.core.live.ui.anim.CubicBezierInterpolator;
import app.collections.CollectionUtils;
import cn.galbelor.live.utils.LogUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 直播飘气泡
 */
public class ViewLiveBubbles extends View {

    private static final String TAG = "ViewLiveBubbles";

    /**
     * Interval in ms between ticks of batchAdd's timer; batchAdd also multiplies it by the tick
     * count to get the timer's total length.
     */
    private static final int INTERVAL_BATCH_ADD_BUBBLE = 80;

    public ViewLiveBubbles(Context context) {
        super(context);
        initView();
    }

    public ViewLiveBubbles(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewLiveBubbles(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViewLiveBubbles(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Decoded bitmaps keyed by image URL; filled by loadImg, then recycled and cleared on detach.
     */
    private Map<String, Bitmap> bitmapMap = new HashMap<>();
    /**
     * Bubbles whose image has loaded but which are not yet shown; addBubble pushes to the front
     * and the listener polls from the front, so the newest pending bubble is shown first.
     */
    public LinkedList<Bubble> bubbles = new LinkedList<>();
    /**
     * Image URLs read once in initView; an index into this list chooses a bubble's image.
     */
    private List<String> imgs = new ArrayList<>();
    private ValueAnimator valueAnimator;
    /**
     * Each bubble's lifetime, counted from when it moves into drawBubble.
     */
    private static final long kAniDuration = 3000; // ms

    /**
     * One measure per curve, built on the first addBubble; every Bubble on a curve shares the same
     * instance.
     */
    private PathMeasure[] pathMeasures = new PathMeasure[6];

    private Paint paint;
    private Random random = new Random();
    /**
     * Bubbles being drawn; each has had setStartTime called.
     */
    private LinkedList<Bubble> drawBubble = new LinkedList<>();

    /**
     * Points are fractions of the view size, x then y, with y = 1 at the bottom and 0 at the top,
     * so every curve rises from the bottom edge to the top edge.
     */
    private float kLine1CPoints[] = new float[]{
            0.5f, 1f,  // 起点
            0.25f, 0.75f, // 1 控制点
            0.75f, 0.25f, // 2 控制点
            0.5f, 0f,   // 终点
    };

    private float kLine2CPoints[] = new float[]{
            0.68f, 1f,  // 起点
            0.4725f, 0.5425f, // 1 控制点
            0.265f, 0.625f, // 2 控制点
            0.4f, 0f,   // 终点
    };

    private float kLine3CPoints[] = new float[]{
            0.59f, 1f,  // 起点
            0.6175f, 0.4300f, // 1 控制点
            0.2675f, 0.6150f, // 2 控制点
            0.5000f, 0f,   // 终点
    };

    private float kLine4CPoints[] = new float[]{
            0.5900f, 1f,  // 起点
            0.7075f, 0.3975f, // 1 控制点
            0.1125f, 0.5000f, // 2 控制点
            0.6500f, 0f,   // 终点
    };

    private float kLine5CPoints[] = new float[]{
            0.5000f, 1f,  // 起点
            0.1875f, 0.7025f, // 1 控制点
            0.7825f, 0.5000f, // 2 控制点
            0.6000f, 0f,   // 终点
    };

    private float kLine6CPoints[] = new float[]{
            0.7500f, 1f,  // 起点
            0.1875f, 0.7025f, // 1 控制点
            0.2375f, 0.2375f, // 2 控制点
            0.6000f, 0f,   // 终点
    };

    private Rect bitmapRect = new Rect();
    private Rect drawRect = new Rect();
    /**
     * Set only by stop and never reset here; once true, addBubble, start and onAutoBubbleTime all
     * return at once.
     */
    private boolean stoped = false;
    /**
     * Full on-screen side of each bubble in pixels; set to 28dp in start, and 0 before that.
     */
    private int drawSize;

    /**
     * Ease-out curve used both for movement along a path and for the growth at the start of a
     * bubble's life.
     */
    private static CubicBezierInterpolator bezierInterpolator = new CubicBezierInterpolator(0f, 0f, 0.58f, 1f);

    public static class Bubble {

        public long startTime;
        public long duration;
        public long endTime;
        public Bitmap bitmap;
        public float x;
        public float y;

        public PathMeasure pathMeasure;

        private float loc[] = new float[2];
        private float tan[] = new float[2];

        public Bubble(long duration, Bitmap bitmap, PathMeasure pathMeasure) {
            this.duration = duration;
            this.pathMeasure = pathMeasure;
            this.bitmap = bitmap;
        }

        /**
         * Eased progress times the path length gives the distance along the unit curve, and the
         * point found there is scaled to pixels. For example, the point (0.5, 1) on a 400x800 view
         * gives x = 200, y = 800, which becomes the bitmap's top-left corner.
         */
        public void calculateLoc(float progress, int width, int height) {
            float len = pathMeasure.getLength();
            pathMeasure.getPosTan(bezierInterpolator.getInterpolation(progress) * len, loc, tan);
            x = loc[0] * width;
            y = loc[1] * height;
        }

        /**
         * Called when the bubble moves into drawBubble, so its lifetime starts at first display,
         * not at load time.
         */
        public void setStartTime() {
            startTime = System.currentTimeMillis();
            endTime = startTime + duration;
        }
    }

    /**
     * Adds one bubble, then reschedules itself after 1000, 500 or 333 ms (1000 divided by a random
     * 1 to 3), until stop sets the flag.
     */
    private void onAutoBubbleTime() {
        if (stoped) {
            return;
        }

        addBubble();
        int randMillis = 1000 / (random.nextInt(3) + 1);
        this.postDelayed(autoBubbleRunnable, randMillis);
    }

    private AutoBubbleRunnable autoBubbleRunnable;

    /**
     * Holds the view weakly so a pending post does not keep it alive; once the view is collected,
     * run does nothing.
     */
    public static class AutoBubbleRunnable implements Runnable {

        private WeakReference<ViewLiveBubbles> viewReference;

        public AutoBubbleRunnable(ViewLiveBubbles view) {
            this.viewReference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (this.viewReference != null && this.viewReference.get() != null) {
                this.viewReference.get().onAutoBubbleTime();
            }
        }
    }

    private void refreshBubbles() {
        invalidate();
    }

    /**
     * Skips invalidation while nothing is live, so the idle animator causes no redraws.
     */
    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (drawBubble.isEmpty()) {
            return;
        }
        refreshBubbles();
    }

    /**
     * Runs on each repeat of the 100 ms animator, about ten times a second, to feed and prune
     * drawBubble.
     */
    public static class MyAnimatorListener extends AnimatorListenerAdapter {

        private WeakReference<ViewLiveBubbles> viewReference;
        private long index = 0;

        public MyAnimatorListener(ViewLiveBubbles view) {
            this.viewReference = new WeakReference<>(view);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            ViewLiveBubbles view = viewReference.get();

            // Wraps the counter before it can grow without bound.
            if (index == Integer.MAX_VALUE) {
                index = 0;
            }

            ++index;

            // With fewer than 10 pending, only even counts release a bubble, about one every 200
            // ms; with 10 or more, one is released on every repeat.
            if (view.bubbles.size() < 10 && index % 2 != 0) { // 降低频率
                return;
            }

            Bubble bubble = view.bubbles.pollFirst();
            if (bubble != null) {
                bubble.setStartTime();
                view.drawBubble.add(bubble);
            }

            // 释放旧数据
            Iterator<Bubble> it = view.drawBubble.iterator();
            long currentTS = System.currentTimeMillis();
            while (it.hasNext()) {
                Bubble drawnBubble = it.next();
                if (drawnBubble == null) {
                    continue;
                }
                if (currentTS > drawnBubble.endTime) {
                    it.remove();
                }
            }
        }
    }

    private void initView() {
        paint = new Paint();
        imgs.addAll(ApiClient.getBubbleImageUrls());
    }

    public void addBubble() {
        addBubble(getRandomBitmapIndex());
    }

    /**
     * 连续添加气泡
     */
    public void batchAdd(int startSec, int endSec) {
        // Picks a tick count between startSec and endSec inclusive; batchAdd(2, 6) gives 2 to 6
        // ticks 80 ms apart, so the timer runs 160 to 480 ms.
        int delaySec = startSec + random.nextInt(endSec - startSec + 1);
        // The timer starts after a one-second delay and adds one bubble on each tick.
        postDelayed(new CountDownTimer(delaySec * INTERVAL_BATCH_ADD_BUBBLE, INTERVAL_BATCH_ADD_BUBBLE) {
            @Override
            public void onTick(long millisUntilFinished) {
                addBubble();
            }

            @Override
            public void onFinish() {
                this.cancel();
            }
        }::start, 1000);
    }

    public void bubbleContinuously() {
        batchAdd(2, 6);
    }

    /**
     * Returns 0 for an empty list; addBubble then returns early on its own emptiness check.
     */
    public int getRandomBitmapIndex() {
        int size = imgs.size();
        if (size == 0) {
            return 0;
        }
        return Math.abs(random.nextInt()) % size;
    }

    public void loadImg(int index, ResultCallback<Bitmap> callback) {
        if (imgs.isEmpty()) {
            return;
        }

        if (index > imgs.size()) {
            index = 0;
        }

        // An index that isValidIndex rejects loads nothing and never calls the callback.
        if (CollectionUtils.isValidIndex(imgs, index)) {
            loadImg(imgs.get(index), callback);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes animation on reattach only if bubbles remain; after stop, start does nothing.
        if (!bubbles.isEmpty() || !drawBubble.isEmpty()) {
            start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The animator is set to null so a later start builds a fresh one.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator = null;
        }

        // Bubbles still holding these bitmaps are skipped in onDraw by its isRecycled check, and
        // later loads go through Glide again because the cache is empty.
        for (Bitmap bitmap : bitmapMap.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        bitmapMap.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The measured size scales the unit curve coordinates in calculateLoc.
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        long now = System.currentTimeMillis();
        long elapsed;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(10);

        for (Bubble bubble : drawBubble) {
            if (bubble.bitmap == null || bubble.bitmap.isRecycled()) {
                continue;
            }
            elapsed = now - bubble.startTime;

            // elapsed < 0 covers a wall-clock change. elapsed >= bubble.duration covers expired bubbles that the
            // listener has not yet removed.
            if (elapsed < 0 || elapsed >= bubble.duration) {
                continue;
            }

            // progress runs over [0, 1). Alpha fades linearly, e.g. progress = 0.5 gives 255 - 127 = 128. The
            // paint alpha applies to the bitmap; the RGB part does not.
            float progress = (1.0f * elapsed) / bubble.duration;

            int alpha = 255 - (int) (progress * 255);
            int color = Color.argb(alpha, 0, 255, 0);
            paint.setColor(color);
            bubble.calculateLoc(progress, width, height);
            // The bubble's position is the top-left corner of its bitmap, not its centre.
            drawRect.left = (int) bubble.x;
            drawRect.top = (int) bubble.y;
            int destW = drawSize;
            int destH = drawSize;

            // During the first 20% of its life the bubble grows from 0 to drawSize. Dividing by
            // the curve's value at 0.2 makes scale reach exactly 1 at progress = 0.2, so there is no jump in
            // size.
            if (progress < 0.2) {
                float targetScale = bezierInterpolator.getInterpolation(progress);
                float diffScale = bezierInterpolator.getInterpolation(0.2f);
                float scale = targetScale / diffScale;
                destH = (int) (drawSize * scale);
                destW = (int) (drawSize * scale);
            }

            drawRect.right = drawRect.left + destW;
            drawRect.bottom = drawRect.top + destH;
            // The source rect covers the whole bitmap, so the image is scaled into a destW by
            // destH square.
            bitmapRect.left = 0;
            bitmapRect.top = 0;
            bitmapRect.right = bubble.bitmap.getWidth();
            bitmapRect.bottom = bubble.bitmap.getHeight();
            paint.setStyle(Paint.Style.FILL);
            canvas.drawBitmap(bubble.bitmap, bitmapRect, drawRect, paint);
        }
    }

    public void start() {
        if (stoped) {
            return;
        }

        if (valueAnimator != null) {
            return;
        }

        drawSize = DensityUtils.dpToPx(28.0f);

        // The int values are never read; the 100 ms infinite cycle only serves as a clock, with
        // the update listener invalidating on every frame and the repeat listener running every
        // 100 ms.
        valueAnimator = ValueAnimator.ofInt(0, 1);
        valueAnimator.setDuration(100);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(this::onAnimationUpdate);
        valueAnimator.addListener(new MyAnimatorListener(this));
        valueAnimator.start();
    }

    public void stop() {
        // Permanent: start now returns early, so bubbles still pending are never shown, and
        // clearing drawBubble empties the view on its next draw.
        stoped = true;

        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator = null;
        }

        if (drawBubble != null) {
            drawBubble.clear();
        }

        autoBubbleRunnable = null;
    }

    /**
     * Built in unit coordinates; the measure is not forced closed, so its length is just the
     * curve's length.
     */
    private PathMeasure buildPathMeasure(float[] points) {
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        path.cubicTo(points[2], points[3], points[4], points[5], points[6], points[7]);
        return new PathMeasure(path, false);
    }

    public void addBubble(int index) {
        if (stoped) {
            return;
        }

        // The first call builds all six measures together.
        if (pathMeasures[0] == null) {
            pathMeasures[0] = buildPathMeasure(kLine1CPoints);
            pathMeasures[1] = buildPathMeasure(kLine2CPoints);
            pathMeasures[2] = buildPathMeasure(kLine3CPoints);
            pathMeasures[3] = buildPathMeasure(kLine4CPoints);
            pathMeasures[4] = buildPathMeasure(kLine5CPoints);
            pathMeasures[5] = buildPathMeasure(kLine6CPoints);
        }

        if (imgs.isEmpty()) {
            return;
        }

        // An out-of-range index falls back to the first image.
        if (index >= imgs.size()) {
            index = 0;
        }

        loadImg(imgs.get(index), new ResultCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Picks one of the six curves at random for the new bubble.
                int randomIndex = Math.abs(random.nextInt()) % 6;
                Bubble bubble = new Bubble(kAniDuration, bitmap, pathMeasures[randomIndex]);
                // Pushed at the head of bubbles; start ensures the animator is running so the
                // listener can release it.
                bubbles.push(bubble);
                start();
            }

            @Override
            public void onFailure(Throwable cause) {

            }
        });
    }

    private void loadImg(final String url, final ResultCallback<Bitmap> callback) {
        // A cache hit calls the callback synchronously; a recycled entry falls through to a fresh
        // Glide load.
        if (bitmapMap.containsKey(url)) {
            Bitmap bitmap = bitmapMap.get(url);
            if (bitmap != null && !bitmap.isRecycled()) {
                callback.onSuccess(bitmap);
                return;
            }
        }

        LogUtils.d(TAG, "loadImage url:" + url);

        Glide.with(this.getContext())
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A copy is cached instead of Glide's resource, so the view owns the
                        // bitmap it later recycles on detach.
                        Bitmap bitmap = resource.copy(Bitmap.Config.ARGB_8888, false);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmapMap.put(url, bitmap);
                            callback.onSuccess(bitmap);
                        } else {
                            callback.onFailure(new IOException("loadImage failed."));
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        callback.onFailure(new IOException("loadImage failed."));
                    }
                });
    }
}
