/*
 * Animates a frame between a thumbnail rectangle and a fit inside the view, drawing its content
 * view itself through a clipped and scaled canvas while a transform mode is active. Callers set
 * the thumbnail Rect, the content's width-to-height ratio and the content view, then call enter().
 * exit() or setTransformState() runs the reverse. Both only set flags and invalidate; the next
 * dispatchDraw builds the start and end ViewStates once through initStates and starts a
 * ValueAnimator whose updates rewrite currentState and redraw. The transforming flag blocks
 * overlapping runs until the animator ends, and the listener is told the mode when it does.
 */
package zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.selsavik.R;

public class ImageZoomLayout extends FrameLayout {

    /**
     * Animator durations in milliseconds. They are static, so a change affects the next enter or
     * exit of every instance.
     */
    public static int enterDuration = 300;
    public static int exitDuration = 200;

    /**
     * Mode 0 draws the children normally, while 1 and 2 switch dispatchDraw to the transformed
     * drawing. An enter returns to 0 when it ends, but an exit stays at 2.
     */
    public int mode = 0;
    public Matrix matrix;

    /**
     * transforming rejects new enter or exit calls until the animation ends. animating asks the
     * next dispatchDraw to start the animator and is cleared as soon as it does.
     */
    public boolean transforming;
    public boolean animating;
    /**
     * Content width divided by height, used by initStates to size the start box so it covers the
     * thumbnail.
     */
    public float widthHeightRatio;
    /**
     * This view's y position on screen, subtracted from the thumbnail rect and from the screen
     * height.
     */
    public int statusBarOffset;

    public Rect thumbRect;
    public View contentView;
    public OnTransformListener transformListener;
    public ValueAnimator animator;
    /**
     * initialState holds the thumbnail geometry, finalState the fitted geometry, and currentState
     * the geometry being drawn. baseState points at the finalState that initStates computed and
     * serves as the template in setTransformState.
     */
    public ViewState initialState, finalState, currentState, baseState;
    public int screenWidth, screenHeight;

    public ImageZoomLayout(@NonNull Context context) {
        this(context, null);
    }

    public ImageZoomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageZoomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        matrix = new Matrix();
    }

    /**
     * Starts an exit from a state the caller supplies. The fitted width and height come from
     * baseState, while left, top, alpha and scale are replaced. That state becomes both current
     * and final, so the exit animator runs from it back to initialState.
     */
    public void setTransformState(float left, float top, int width, int height, int alpha, float scale) {
        if (baseState == null) {
            initStates();
        }
        ViewState currentState = baseState.clone();
        currentState.left = left;
        currentState.top = top;
        currentState.alpha = alpha;
        currentState.scale = scale;

        this.currentState = currentState.clone();
        finalState = currentState.clone();
        exit();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Outside enter and exit, the layout draws like a normal FrameLayout.
        if (mode != 2 && mode != 1) {
            super.dispatchDraw(canvas);
            return;
        }
        if (initialState == null || finalState == null || currentState == null) {
            initStates();
        }
        // initStates leaves the states null until the view has a size, so frames drawn before
        // layout use normal drawing.
        if (currentState == null) {
            super.dispatchDraw(canvas);
            return;
        }

        setBackgroundAlpha(currentState.alpha);

        int count = canvas.save();

        matrix.setScale(currentState.scale, currentState.scale);
        //会遇到图片宽高比和屏幕宽高比不一致的情况
        float xOffset = -(screenWidth * currentState.scale - currentState.width) / 2;
        float yOffset = -(screenHeight * currentState.scale - currentState.height) / 2;

        // The offsets centre the scaled, screen-sized content inside the clip box. A screenWidth
        // of 1080 at scale 0.5 gives 540, and with a box width of 400, xOffset is -(540-400)/2 =
        // -70, trimming 70 px from each side.
        matrix.postTranslate(xOffset, yOffset);

        // The canvas steps must run in this order: move to the state's corner, clip to its box,
        // then apply scale and centring, so the content is placed relative to the box.
        canvas.translate(currentState.left, currentState.top);
        canvas.clipRect(0, 0, currentState.width, currentState.height);
        canvas.concat(matrix);

        if (contentView != null) {
            // contentView is drawn straight onto this canvas rather than through
            // super.dispatchDraw, so its own layout position is not applied.
            contentView.draw(canvas);
        }

        canvas.restoreToCount(count);

        // Starting here means the animator begins on the first transformed frame, after initStates
        // has run.
        if (animating) {
            startAnimation();
        }
    }

    /**
     * Computes the states once, and later enter and exit calls reuse them. For that reason,
     * thumbRect and widthHeightRatio must be set before the first transformed draw.
     */
    public final void initStates() {
        if (initialState != null && finalState != null && currentState != null) {
            return;
        }

        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        screenWidth = ZoomUtils.screenWidth(getContext());
        // The height is reduced by statusBarOffset, which updateStatusBarOffset sets to this
        // view's on-screen y.
        screenHeight = ZoomUtils.screenHeight(getContext()) - statusBarOffset;

        //初始的state，alpha为透明
        initialState = new ViewState();
        initialState.alpha = 0;

        // Without a thumbnail rect, the start state is an empty box at the origin, and
        // startAnimation then skips the animation.
        if (thumbRect == null) {
            thumbRect = new Rect();
        }

        initialState.left = thumbRect.left;
        initialState.top = thumbRect.top;
        initialState.width = thumbRect.width();
        initialState.height = thumbRect.height();

        float targetWidth;
        float targetHeight;
        // Sizes the start box to cover the thumbnail at the content's ratio. A 200x200 thumbnail
        // gives 200x400 at ratio 0.5 and 400x200 at ratio 2. A ratio at or below 0.4 keeps the
        // thumbnail height, so ratio 0.3 gives 200x200.
        if ((float) thumbRect.width() / thumbRect.height() >= widthHeightRatio) {
            targetWidth = thumbRect.width();
            targetHeight = widthHeightRatio > 0.4f ? thumbRect.width() / widthHeightRatio : thumbRect.height();
        } else {
            targetWidth = thumbRect.height() * widthHeightRatio;
            targetHeight = thumbRect.height();
        }

        float scaleX = targetWidth / screenWidth;
        float scaleY = targetHeight / screenHeight;
        // The larger scale makes the screen-sized content at least as large as the target in both
        // directions. A 200x400 target on a 1080x1920 screen gives 0.185 and 0.208, so 0.208 is
        // used.
        initialState.scale = scaleX > scaleY ? scaleX : scaleY;

        //终点
        float maxScaleX = (float) getWidth() / screenWidth;
        float maxScaleY = (float) getHeight() / screenHeight;

        finalState = new ViewState();
        // The smaller ratio fits the content inside this view, and the box is then centred. For
        // example, a 1080x2000 view with a 1080x1920 screen gives scale 1, a 1080x1920 box and a
        // top of 40.
        float finalScale = maxScaleX < maxScaleY ? maxScaleX : maxScaleY;
        finalState.scale = finalScale;
        finalState.alpha = 255;

        int finalWidth = (int) (finalScale * screenWidth);
        int finalHeight = (int) (finalScale * screenHeight);
        finalState.left = (getWidth() - finalWidth) / 2;
        finalState.top = (getHeight() - finalHeight) / 2;
        finalState.width = finalWidth;
        finalState.height = finalHeight;

        // currentState starts at whichever end the animation runs from; in mode 0 it stays unset.
        if (mode == 1) {
            currentState = initialState.clone();
        } else if (mode == 2) {
            currentState = finalState.clone();
        }
        // This is the same object as finalState, not a copy. setTransformState later replaces
        // finalState, but baseState keeps the computed fit.
        baseState = finalState;
    }

    public final void startAnimation() {
        animating = false;
        if (currentState == null) {
            transforming = false;
            return;
        }

        // An all-zero thumbnail rect leaves nothing to animate from. The listener is told at once,
        // an enter ends in mode 0, and the opaque background is set only when a listener exists.
        if (thumbRect.left == 0 && thumbRect.top == 0 && thumbRect.right == 0 && thumbRect.bottom == 0) {
            if (transformListener != null) {
                transformListener.onTransformFinished(mode);
                if (mode == 1) {
                    setBackgroundAlpha(255);
                }
            }
            if (mode == 1) {
                mode = 0;
            }
            transforming = false;
            return;
        }

        // This is a plain ValueAnimator, so the property names are only keys read back in the
        // update listener, not setters on this view.
        animator = new ValueAnimator();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        if (mode == 1) {
            //进场
            PropertyValuesHolder scale = PropertyValuesHolder.ofFloat("animScale", initialState.scale, finalState.scale);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofInt("animAlpha", initialState.alpha, finalState.alpha);
            PropertyValuesHolder left = PropertyValuesHolder.ofFloat("animLeft", initialState.left, finalState.left);
            PropertyValuesHolder top = PropertyValuesHolder.ofFloat("animTop", initialState.top, finalState.top);
            PropertyValuesHolder width = PropertyValuesHolder.ofFloat("animWidth", initialState.width, finalState.width);
            PropertyValuesHolder height = PropertyValuesHolder.ofFloat("animHeight", initialState.height, finalState.height);
            animator.setDuration(enterDuration);
            animator.setValues(scale, alpha, left, top, width, height);
        } else if (mode == 2) {
            //退场
            PropertyValuesHolder scale = PropertyValuesHolder.ofFloat("animScale", finalState.scale, initialState.scale);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofInt("animAlpha", finalState.alpha, initialState.alpha);
            PropertyValuesHolder left = PropertyValuesHolder.ofFloat("animLeft", finalState.left, initialState.left);
            PropertyValuesHolder top = PropertyValuesHolder.ofFloat("animTop", finalState.top, initialState.top);
            PropertyValuesHolder width = PropertyValuesHolder.ofFloat("animWidth", finalState.width, initialState.width);
            PropertyValuesHolder height = PropertyValuesHolder.ofFloat("animHeight", finalState.height, initialState.height);
            animator.setDuration(exitDuration);
            animator.setValues(scale, alpha, left, top, width, height);
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame overwrites currentState in place and invalidates, so dispatchDraw
                // paints the new geometry. animating is already false, so no second animator
                // starts.
                currentState.alpha = (int) animation.getAnimatedValue("animAlpha");
                currentState.scale = (float) animation.getAnimatedValue("animScale");
                currentState.left = (float) animation.getAnimatedValue("animLeft");
                currentState.top = (float) animation.getAnimatedValue("animTop");
                currentState.width = (float) animation.getAnimatedValue("animWidth");
                currentState.height = (float) animation.getAnimatedValue("animHeight");

                invalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When the animation starts, a tag stored under item_image_key is cleared along
                // with the long-click listener.
                if (getTag(R.id.item_image_key) != null) {
                    setTag(R.id.item_image_key, null);
                    setOnLongClickListener(null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The listener is told the mode before it is reset. After an exit, the view is
                // hidden only when a listener is set.
                if (transformListener != null) {
                    transformListener.onTransformFinished(mode);
                    if (mode == 2) {
                        setVisibility(GONE);
                    }
                }

                // After an enter, mode 0 returns drawing to normal over an opaque black
                // background. After an exit, mode stays 2 and the background becomes transparent.
                if (mode == 1) {
                    mode = 0;
                    setBackgroundAlpha(255);
                } else if (mode == 2) {
                    setBackgroundAlpha(0);
                }

                transforming = false;
            }
        });

        animator.start();
    }

    public void enter() {
        if (transforming) {
            return;
        }
        // This must run before the first transformed draw, because initStates reads the shifted
        // thumbRect and statusBarOffset.
        updateStatusBarOffset();

        transforming = true;
        animating = true;
        mode = 1;

        // Only flags change here; the states and the animator are set up in dispatchDraw.
        invalidate();
    }

    public void exit() {
        if (transforming) {
            return;
        }
        transforming = true;
        // Any view scale is reset because the transformed drawing applies its own scale. Only
        // scaleX is checked.
        if (getScaleX() != 1f) {
            setScaleX(1f);
            setScaleY(1f);
        }

        animating = true;
        mode = 2;

        invalidate();
    }

    public final void updateStatusBarOffset() {
        int[] location = new int[2];
        // Shifts thumbRect vertically in place from screen coordinates into this view's
        // coordinates. It is the same Rect given to setThumbRect, so each call moves it again.
        getLocationOnScreen(location);
        statusBarOffset = location[1];

        if (thumbRect != null) {
            thumbRect.top -= statusBarOffset;
            thumbRect.bottom -= statusBarOffset;
        }
    }

    public void setBackgroundAlpha(int alpha) {
        // The states keep alpha between 0 and 255, and here it is combined with opaque black by
        // ZoomUtils.colorWithAlpha.
        setBackgroundColor(ZoomUtils.colorWithAlpha(alpha, 0xFF000000));
    }

    public void setContentView(View view) {
        contentView = view;
        // A tap on the content starts exit. The view must not be null, because the listener is set
        // on it right away.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    public void setOnTransformListener(OnTransformListener transformListener) {
        this.transformListener = transformListener;
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void setWidthAndHeightRatio(float widthHeightRatio) {
        this.widthHeightRatio = widthHeightRatio;
    }

    /**
     * Every field is a primitive, so clone gives an independent copy. currentState relies on this
     * when the animator rewrites it.
     */
    public static class ViewState implements Cloneable {
        public float left, top, width, height;
        public float scale;
        public int alpha;

        @Override
        public ViewState clone() {
            ViewState state = null;
            try {
                // Cloneable is implemented, so the catch is not expected to run; if it did, null
                // would be returned.
                state = (ViewState) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return state;
        }
    }

    /**
     * Called when an animation ends, or at once when thumbRect is all zeros.
     */
    public interface OnTransformListener {
        void onTransformFinished(int mode);//1为enter，2为exit
    }

}
