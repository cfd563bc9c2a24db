/*
 * Both builders store settings and create a screen on show(); the returned SkeletonScreen keeps
 * what it needs to undo itself. A view screen swaps the view out of its parent for an inflated
 * placeholder and swaps it back on hide. A list screen replaces the RecyclerView's adapter with a
 * ten-row dummy adapter, and hide() puts back the adapter given to the builder. Both pulse through
 * pulse(), and hide() cancels those animators.
 */
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading placeholders: a view's place, or a list's rows, are filled with a grey layout that
 * pulses until hide() puts the real content back.
 */
public final class Skeleton {
    private Skeleton() {
    }

    public static ViewBuilder bind(View view) {
        return new ViewBuilder(view);
    }

    public static ListBuilder bind(RecyclerView recyclerView) {
        return new ListBuilder(recyclerView);
    }

    public static ListBuilder with(RecyclerView recyclerView) {
        return new ListBuilder(recyclerView);
    }

    /**
     * Fades alpha from 1 to 0.4 and back, endlessly. Each direction takes half the duration, so
     * the default of 1000 gives 500ms each way. Zero, one or negative values become 1ms.
     */
    private static ObjectAnimator pulse(View view, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f);
        animator.setDuration(Math.max(duration / 2, 1));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }

    /** Builds a placeholder that takes a view's place. */
    public static class ViewBuilder {
        private final View view;
        private int layoutRes;
        /**
         * One full fade out and back, in milliseconds.
         */
        private int duration = 1000;

        ViewBuilder(View view) {
            this.view = view;
        }

        public ViewBuilder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public ViewBuilder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public ViewBuilder color(@ColorRes int color) {
            return this;
        }

        /**
         * The screen is shown at once; keep the result to call hide().
         */
        public SkeletonScreen show() {
            SkeletonScreen screen = new ViewScreen(view, layoutRes, duration);
            screen.show();
            return screen;
        }
    }

    /** Builds a placeholder list shown instead of a list's adapter. */
    public static class ListBuilder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> adapter;
        private int layoutRes;
        private int duration = 1000;

        ListBuilder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public ListBuilder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public ListBuilder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public ListBuilder layoutRes(@LayoutRes int layoutRes) {
            return load(layoutRes);
        }

        public ListBuilder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public ListBuilder color(@ColorRes int color) {
            return this;
        }

        public SkeletonScreen show() {
            SkeletonScreen screen = new ListScreen(recyclerView, adapter, layoutRes, duration);
            screen.show();
            return screen;
        }
    }

    private static class ViewScreen implements SkeletonScreen {
        private final View view;
        private final int layoutRes;
        private final int duration;
        private View placeholder;
        private ObjectAnimator animator;

        ViewScreen(View view, int layoutRes, int duration) {
            this.view = view;
            this.layoutRes = layoutRes;
            this.duration = duration;
        }

        @Override
        public void show() {
            // Does nothing if already shown, if the view has no ViewGroup parent, or if load() was
            // never called, since layoutRes stays 0.
            if (placeholder != null || !(view.getParent() instanceof ViewGroup) || layoutRes == 0) {
                return;
            }
            ViewGroup parent = (ViewGroup) view.getParent();
            // Inflated against the parent but not attached, then given the view's own layout
            // params so it takes the same size and place.
            placeholder = LayoutInflater.from(view.getContext()).inflate(layoutRes, parent, false);
            placeholder.setLayoutParams(view.getLayoutParams());
            // The slot is kept so the placeholder goes exactly where the view was.
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(placeholder, index);
            animator = pulse(placeholder, duration);
            animator.start();
        }

        @Override
        public void hide() {
            if (placeholder == null) {
                return;
            }
            // The animator is set whenever the placeholder is, since show() sets both.
            animator.cancel();
            // If the placeholder has been taken off its parent, the view is not put back, but the
            // state is still reset.
            ViewGroup parent = (ViewGroup) placeholder.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(placeholder);
                parent.removeView(placeholder);
                parent.addView(view, index);
            }
            // Clearing this lets show() run again.
            placeholder = null;
        }
    }

    private static class ListScreen implements SkeletonScreen {
        private static final int ROWS = 10;
        private final RecyclerView recyclerView;
        private final RecyclerView.Adapter<?> adapter;
        private final int layoutRes;
        private final int duration;
        private boolean shown;
        private final List<ObjectAnimator> animators = new ArrayList<>();

        ListScreen(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, int layoutRes, int duration) {
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            this.layoutRes = layoutRes;
            this.duration = duration;
        }

        @Override
        public void show() {
            // Does nothing if already shown or if no layout was given.
            if (shown || layoutRes == 0) {
                return;
            }
            shown = true;
            // The real adapter is not attached while the placeholder adapter is shown.
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                    // Each created holder gets its own animator; recycled holders keep theirs, so
                    // the list grows only with the number of holders created.
                    ObjectAnimator animator = pulse(row, duration);
                    animators.add(animator);
                    animator.start();
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    // Always ten rows; binding does nothing because the rows show only the static
                    // layout.
                    return ROWS;
                }
            });
        }

        @Override
        public void hide() {
            if (!shown) {
                return;
            }
            shown = false;
            for (ObjectAnimator animator : animators) {
                animator.cancel();
            }
            animators.clear();
            // Restores the adapter passed to the builder; if adapter() was never called, this is
            // null and the list is left without an adapter.
            recyclerView.setAdapter(adapter);
        }
    }
}
