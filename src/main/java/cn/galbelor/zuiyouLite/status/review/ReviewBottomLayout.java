/*
 * Review input bar that inflates its layout into itself and routes taps on its parts to one
 * listener as an integer type. Construction inflates first and wires click listeners second,
 * because the listeners go on views that exist only after inflation. The listener field is read at
 * click time, so it can be set or replaced after construction.
 */
package cn.galbelor.zuiyouLite.status.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ui.widget.SingleClick;

import sg.selsavik.R;

public class ReviewBottomLayout extends LinearLayout {
    public ReviewClickListener reviewClickListener;

    public ReviewBottomLayout(Context context) {
        super(context);
        initView();
    }

    public ReviewBottomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // Attaching to this makes the layout's views children of this LinearLayout, which is what
        // lets bindClickListeners find them with this.findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_review_bottom_layout, this);

        afterViewsInflated();

        bindClickListeners();
    }

    public final void afterViewsInflated() {
    }

    /**
     * 点击事件
     */
    private void handleClick(View v) {
        // Any click for which SingleClick.isSingleClick() returns true is dropped before the
        // listener is consulted.
        if (SingleClick.isSingleClick()) {
            return;
        }

        // Taps made before setReviewClickListener is called, or after it is set to null, are
        // ignored.
        if (reviewClickListener == null) {
            return;
        }

        // The text and the bar background both report 1; for example, a tap on review_image calls
        // onReviewClick(3). Ids not listed fall through with no call.
        switch (v.getId()) {
            case R.id.mid_review_bottom_text:
            case R.id.bottom_root:
                reviewClickListener.onReviewClick(1);
                break;
            case R.id.mid_review_bottom_emoji:
                reviewClickListener.onReviewClick(2);
                break;
            case R.id.review_image:
                reviewClickListener.onReviewClick(3);
                break;
            case R.id.review_collect:
                reviewClickListener.onReviewClick(4);
                break;
        }
    }

    public final void bindClickListeners() {
        View.OnClickListener clickListener = v -> handleClick(v);
        // Each id must exist in the inflated layout. A missing one makes findViewById return null
        // and setOnClickListener throw.
        this.findViewById(R.id.mid_review_bottom_text).setOnClickListener(clickListener);
        this.findViewById(R.id.mid_review_bottom_emoji).setOnClickListener(clickListener);
        this.findViewById(R.id.review_image).setOnClickListener(clickListener);
        this.findViewById(R.id.review_collect).setOnClickListener(clickListener);
        this.findViewById(R.id.bottom_root).setOnClickListener(clickListener);
    }


    public void setReviewClickListener(ReviewClickListener clickListener) {
        this.reviewClickListener = clickListener;
    }

    public interface ReviewClickListener {
        /**
         * 1:文字，2：表情，3：图片，4：收藏
         */
        void onReviewClick(int type);
    }
}
