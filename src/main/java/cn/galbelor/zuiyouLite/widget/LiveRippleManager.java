/*
 * Drives one shared, endlessly repeating animation that moves each registered pair of column view
 * and avatar view in step. Pairs are kept in two parallel lists of weak references. They are added
 * by register and removed by unregister, or when either view has been collected. Each 1250 ms
 * cycle grows the column and avatar in its first half and runs the avatar ripple in its second.
 * The animator is cancelled when the lists become empty and is started again by the next register.
 */
package cn.galbelor.zuiyouLite.widget;

import android.animation.ValueAnimator;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 全局涟漪管理器
 */

public class LiveRippleManager {

    /**
     * Parallel to avatarViews: entry i of each list belongs to the same registration, so both are
     * always added and removed together.
     */
    public static LinkedList<WeakReference<LiveColumnView>> columnViews;
    public static LinkedList<WeakReference<AvatarViewNew>> avatarViews;
    public static ValueAnimator rippleAnimator; //涟漪动画
    /**
     * When false, the animator keeps running and pruning collected views, but no view is updated.
     */
    public static boolean rippleEnabled = true;  //开启关闭波纹

    public static boolean isRippleEnabled() {
        return rippleEnabled;
    }

    public static LinkedList getAvatarViews() {
        return avatarViews;
    }

    public static LinkedList getColumnViews() {
        return columnViews;
    }

    public static ValueAnimator getRippleAnimator() {
        return rippleAnimator;
    }


    public static void register(LiveColumnView liveColumnLayout, AvatarViewNew avatarViewLiveColumn) {
        // Below API 23, registering does nothing, so no animation runs there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // The first call creates both lists; later calls skip a column that is already registered,
        // compared by identity.
        if (columnViews == null) {
            columnViews = new LinkedList<>();
            avatarViews = new LinkedList<>();
        } else {
            for (WeakReference<LiveColumnView> ref : columnViews) {
                if (ref.get() == liveColumnLayout) {
                    return;
                }
            }
        }
        columnViews.addLast(new WeakReference<>(liveColumnLayout));
        avatarViews.addLast(new WeakReference<>(avatarViewLiveColumn));
        // The animator is built once and reused; start() is called on every registration, even
        // while it is running.
        if (rippleAnimator == null) {
            rippleAnimator = ValueAnimator.ofInt(0, 1250);
            rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int progress = (int) animation.getAnimatedValue();
                    float lengthProgress, alphaProgress;

                    // first half grows the column, second half runs the ripple
                    if (progress < 625) {
                        // For example, progress 300 gives length 0.48 with ripple -1. Progress
                        // 1000 gives ripple 0.6 and length 0.4, and length reaches 0 at 1250.
                        lengthProgress = progress * 1.0f / 625;
                        alphaProgress = -1f;
                    } else {
                        int tmp = progress - 625;
                        alphaProgress = tmp * 1.0f / 625;
                        lengthProgress = 2 - (progress * 1.0f / 625);
                    }

                    Iterator columnIterator = getColumnViews().iterator();
                    Iterator avatarViewiterator = getAvatarViews().iterator();
                    // Walks both lists in lockstep; if either reference of a pair has been
                    // cleared, the pair is dropped from both lists.
                    while (columnIterator.hasNext()) {
                        LiveColumnView columnView = (LiveColumnView) ((WeakReference) columnIterator.next()).get();
                        AvatarViewNew avatarView = (AvatarViewNew) ((WeakReference) avatarViewiterator.next()).get();
                        if (columnView == null || avatarView == null) {
                            columnIterator.remove();
                            avatarViewiterator.remove();
                        } else {
                            if (!isRippleEnabled()) {
                                continue;
                            }
                            columnView.setProgress(lengthProgress);
                            avatarView.setAvatarProgress(lengthProgress);
                            avatarView.setRippleProgress(alphaProgress);
                            avatarView.invalidate();
                        }
                    }
                    // Once pruning empties the list, the animator stops itself.
                    if (getColumnViews().isEmpty()) {
                        if (getRippleAnimator() != null) {
                            getRippleAnimator().cancel();
                        }
                    }
                }
            });
            rippleAnimator.setDuration(1250);
            rippleAnimator.setRepeatMode(ValueAnimator.RESTART);
            rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rippleAnimator.start();
    }

    public static void unregister(LiveColumnView liveColumnLayout, AvatarViewNew avatarViewLiveColumn) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (columnViews == null) {
            return;
        }
        // Removes the first pair whose column matches by identity; the avatar argument is not
        // compared.
        Iterator colunmIterator = columnViews.iterator();
        Iterator avatarIterator = avatarViews.iterator();

        while (colunmIterator.hasNext()) {
            LiveColumnView tmpColumnView = (LiveColumnView) ((WeakReference) colunmIterator.next()).get();
            // Advances the avatar iterator in step so the matching avatar entry is removed
            // together with its column.
            avatarIterator.next();
            if (liveColumnLayout == tmpColumnView) {
                colunmIterator.remove();
                avatarIterator.remove();
                if (columnViews.isEmpty()) {
                    if (rippleAnimator != null) {
                        rippleAnimator.cancel();
                    }

                }
                break;
            }
        }
    }
}
