/*
 * Plays short gift "jump" animations: each play call takes a pooled item view, fills it with the
 * gift icon and a digit-image count, centers it on the given screen point, and moves it toward a
 * spot 100dp above screen center while it fades in and out. Views move between activeViews and
 * recycledViews. When an animator set ends or is cancelled, the view is detached and pooled, and
 * once no view is active the idle listener is told. An idle listener must be set before the first
 * animation finishes, because notifyIdle calls it directly.
 */
package cn.galbelor.live.gift.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.LiveGiftBatchDialog;
import cn.galbelor.live.ui.views.ViewLiveSmallGift;

import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import common.framework.live.anim.AnimPlayer;
import common.framework.live.anim.OnIdleListener;
import cn.galbelor.live.utils.LogUtils;
import app.core.live.ui.anim.CubicBezierInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftJumpView extends FrameLayout implements AnimPlayer<LiveGiftJumpView.JumpInfo> {
    public static final String TAG = LiveGiftJumpView.class.getSimpleName();

    /**
     * Views currently attached and animating; checkIdle treats an empty list as idle.
     */
    public final List<View> activeViews = new ArrayList<View>();
    /**
     * Detached views waiting for reuse; obtainView takes from the end of this list.
     */
    public final List<View> recycledViews = new ArrayList<>();

    public LiveGiftJumpView(Context context) {
        this(context, null);
    }

    public LiveGiftJumpView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveGiftJumpView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // 动画所用的View对象复用类
    public static class AnimViewHolder {
        /**
         * Each holder is stored as its root view's tag by obtainView, and assembleAnimView reads
         * it back through getTag.
         */
        public View rootView;

        public SimpleDraweeView icon;
        public SimpleDraweeView countPrefixIcon;  // x icon
        public SimpleDraweeView countDigit0;
        public SimpleDraweeView countDigit1;
        public SimpleDraweeView countDigit2;
        public SimpleDraweeView countDigit3;
        public SimpleDraweeView countDigit4;

        /**
         * Set by setCount for the chosen combo level; entry i is the image for digit i.
         */
        public int[] digitResources = null;

        public AnimViewHolder(View _rootView) {
            rootView = _rootView;
            icon = rootView.findViewById(R.id.image_icon);
            countPrefixIcon = rootView.findViewById(R.id.image_gift_count_icon_x);
            countDigit0 = rootView.findViewById(R.id.image_gift_count_icon_0);
            countDigit1 = rootView.findViewById(R.id.image_gift_count_icon_1);
            countDigit2 = rootView.findViewById(R.id.image_gift_count_icon_2);
            countDigit3 = rootView.findViewById(R.id.image_gift_count_icon_3);
            countDigit4 = rootView.findViewById(R.id.image_gift_count_icon_4);
        }

        /**
         * Only entries 1 to 3 of sComboConfig are read, as upper bounds; a count at or above
         * sComboConfig[3] falls through to level 4.
         */
        public final int getComboLevel(int count) {
            if (count < LiveGiftBatchDialog.sComboConfig[1]) {
                return 1;
            } else if (count < LiveGiftBatchDialog.sComboConfig[2]) {
                return 2;
            } else if (count < LiveGiftBatchDialog.sComboConfig[3]) {
                return 3;
            }
            return 4;
        }

        /**
         * Picks the colour set from the combo level, then shows one slot per decimal digit, with
         * countDigit0 always holding the leading digit. For 1234, slots 0 to 3 are shown and slot
         * 4 is hidden, and the slots get 1234/1000%10=1, 123%10=3 via 1234/10, and so on, giving
         * 1, 2, 3, 4.
         */
        public void setCount(int count) {
            int comboLevel = getComboLevel(count);
            switch (comboLevel) {
                case 1:
                    countPrefixIcon.setActualImageResource(R.mipmap.live_pic_number_blue_x);
                    digitResources = ViewLiveSmallGift.kNumMap0_99;
                    break;
                case 2:
                    countPrefixIcon.setActualImageResource(R.mipmap.live_pic_number_green_x);
                    digitResources = ViewLiveSmallGift.kNumMap100_499;
                    break;
                case 3:
                    countPrefixIcon.setActualImageResource(R.mipmap.live_pic_number_pink_x);
                    digitResources = ViewLiveSmallGift.kNumMap500_999;
                    break;
                case 4:
                    countPrefixIcon.setActualImageResource(R.mipmap.live_pic_number_purple_x);
                    digitResources = ViewLiveSmallGift.kNumMap1000;
                    break;
                default:
                    break;
            }

            // Only five slots exist, so above 99999 only the lowest five digits appear; 123456
            // shows as 23456. countDigit0's visibility is never changed here.
            if (count >= 10000) {
                countDigit4.setVisibility(VISIBLE);
                countDigit3.setVisibility(VISIBLE);
                countDigit2.setVisibility(VISIBLE);
                countDigit1.setVisibility(VISIBLE);

                countDigit0.setActualImageResource(digitResources[(count / 10000) % 10]);
                countDigit1.setActualImageResource(digitResources[(count / 1000) % 10]);
                countDigit2.setActualImageResource(digitResources[(count / 100) % 10]);
                countDigit3.setActualImageResource(digitResources[(count / 10) % 10]);
                countDigit4.setActualImageResource(digitResources[count % 10]);
            } else if (count >= 1000) {
                countDigit4.setVisibility(GONE);
                countDigit3.setVisibility(VISIBLE);
                countDigit2.setVisibility(VISIBLE);
                countDigit1.setVisibility(VISIBLE);

                countDigit0.setActualImageResource(digitResources[(count / 1000) % 10]);
                countDigit1.setActualImageResource(digitResources[(count / 100) % 10]);
                countDigit2.setActualImageResource(digitResources[(count / 10) % 10]);
                countDigit3.setActualImageResource(digitResources[count % 10]);
            } else if (count >= 100) {
                countDigit4.setVisibility(GONE);
                countDigit3.setVisibility(GONE);
                countDigit2.setVisibility(VISIBLE);
                countDigit1.setVisibility(VISIBLE);

                countDigit0.setActualImageResource(digitResources[(count / 100) % 10]);
                countDigit1.setActualImageResource(digitResources[(count / 10) % 10]);
                countDigit2.setActualImageResource(digitResources[count % 10]);
            } else if (count >= 10) {
                countDigit4.setVisibility(GONE);
                countDigit3.setVisibility(GONE);
                countDigit2.setVisibility(GONE);
                countDigit1.setVisibility(VISIBLE);

                countDigit0.setActualImageResource(digitResources[(count / 10) % 10]);
                countDigit1.setActualImageResource(digitResources[count % 10]);
            } else {
                countDigit4.setVisibility(GONE);
                countDigit3.setVisibility(GONE);
                countDigit2.setVisibility(GONE);
                countDigit1.setVisibility(GONE);

                countDigit0.setActualImageResource(digitResources[count % 10]);
            }
        }
    }

    /**
     * Binds the data and attaches the view, positioned so that its center sits on info.position.
     */
    public final void assembleAnimView(View view, JumpInfo info) {
        AnimViewHolder holder = (AnimViewHolder) view.getTag();

        LogUtils.log(TAG, "assembleAnimView giftUrl:" + info.giftUrl);
        holder.icon.setImageURI(info.giftUrl);

        holder.setCount(info.count);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Measured with UNSPECIFIED before it is added, so its natural size is known for the
        // centering margins.
        view.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        params.leftMargin = (info.position.x - view.getMeasuredWidth() / 2);
        // Turns a screen y into container y, taking the container's bottom as the screen's bottom.
        // With container height 800, screen height 2000, y 1900 and view height 60, the margin is
        // 800-100-30=670.
        params.topMargin = (getHeight() - (DensityUtils.getScreenHeight() - info.position.y) - view.getMeasuredHeight() / 2);

        addView(view, params);
    }

    public void notifyIdle() {
        onIdleListener.onIdle();
    }


    public OnIdleListener onIdleListener;

    // 从复用池取出View，池为空时新建
    public final View obtainView() {
        View view;
        // Inflated without a parent; the view gets its layout params only when addView runs.
        if (recycledViews.isEmpty()) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_live_gift_jump_anim, null);
            view.setTag(new AnimViewHolder(view));
        } else {
            // Removing the last element avoids shifting the rest of the list.
            view = recycledViews.remove(recycledViews.size() - 1);
        }

        // Counted as active from here on, so checkIdle will not report idle until this view is
        // recycled.
        activeViews.add(view);
        return view;
    }

    @Override
    public void play(JumpInfo info) {
        // Order matters: the view must be bound and attached before its animation starts.
        View view = obtainView();
        assembleAnimView(view, info);
        startJumpAnimation(view, info);
    }

    public final void startJumpAnimation(View view, JumpInfo info) {
        // The target is 100dp above screen center, in the same screen coordinates as
        // info.position, so the translation is target minus start. On a 1080-wide screen with
        // x=200, translateX is 540-200=340.
        Point destinationPos = new Point(DensityUtils.getScreenWidth() / 2,
                DensityUtils.getScreenHeight() / 2 - DensityUtils.dp2px(100));
        int translateX = destinationPos.x - info.position.x;
        int translateY = destinationPos.y - info.position.y;

        AnimatorSet jumpAnimSet = new AnimatorSet();
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, translateX);
        // Both axes share the same 460ms ease-in-out curve, so the path is a straight line.
        translateXAnimator.setDuration(460);
        TimeInterpolator translateXInterpolator = new CubicBezierInterpolator(0.42f, 0, 0.58f, 1f);
        translateXAnimator.setInterpolator(translateXInterpolator);

        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, translateY);
        translateYAnimator.setDuration(460);
        TimeInterpolator translateYInterpolator = new CubicBezierInterpolator(0.42f, 0, 0.58f, 1f);
        translateYAnimator.setInterpolator(translateYInterpolator);

        // Five evenly spaced alpha keyframes give a fade in over the first quarter, full opacity
        // through the middle, and a fade out in the last quarter. At 500ms it outlasts the 460ms
        // move, so the final fade finishes after motion stops.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1, 0);
        alphaAnimator.setStartDelay(0);
        alphaAnimator.setDuration(500);
        TimeInterpolator alphaInterpolator = new CubicBezierInterpolator(0.42f, 0, 0.58f, 1f);
        alphaAnimator.setInterpolator(alphaInterpolator);

        jumpAnimSet.playTogether(translateXAnimator, translateYAnimator, alphaAnimator);

        jumpAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both end and cancel return the view to the pool, so an interrupted animation
                // still frees its view.
                recycleFromAnimation(LiveGiftJumpView.this, view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                recycleFromAnimation(LiveGiftJumpView.this, view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        jumpAnimSet.start();
    }

    /**
     * Data for one jump; position is in screen coordinates, as used by assembleAnimView and
     * startJumpAnimation.
     */
    public static class JumpInfo {
        public String giftUrl; // 礼物Icon
        public int count;
        public Point position;
    }

    /**
     * Important, this is how a view gets back into the pool.
     */
    public static void recycleFromAnimation(LiveGiftJumpView container, View view) {
        container.recycleView(view);
    }

    public OnIdleListener getOnIdleListener() {
        return onIdleListener;
    }

    /**
     * Detaches the view, moves it from the active list to the pool, then checks for idle. The idle
     * check runs last so the listener sees the updated active list.
     */
    public final void recycleView(View view) {
        removeView(view);
        activeViews.remove(view);
        recycledViews.add(view);
        checkIdle();
    }

    public final void checkIdle() {
        // Fires each time the last active view is recycled, not once per batch of plays.
        if (activeViews.isEmpty()) {
            notifyIdle();
        }
    }

    @Override
    public void setOnIdleListener(OnIdleListener onIdleListener) {
        this.onIdleListener = onIdleListener;
    }
}
