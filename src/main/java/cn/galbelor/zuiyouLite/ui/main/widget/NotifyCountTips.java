/*
 * A small badge that shows an unread count and then fades itself out. The constructors inflate the
 * badge layout into this frame and keep its count text. setNotifyCount fills the text, shows the
 * badge and starts a four-second alpha animation. hideTips cancels that animation and removes the
 * badge from layout.
 */
package cn.galbelor.zuiyouLite.ui.main.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galbelor.zuiyouLite.R;

public class NotifyCountTips extends FrameLayout {

    private TextView countText;
    private ObjectAnimator animator;

    public NotifyCountTips(Context context) {
        this(context, null);
    }

    public NotifyCountTips(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotifyCountTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_notify_tips,this);
        initView();
    }

    private void initView() {
        countText = findViewById(R.id.count_tv);
    }

    public void setNotifyCount(int notifyCount) {
        if(notifyCount>0) {
            // Counts above 99 are capped, so 150 shows "99+" while 42 shows "42". A zero or
            // negative count leaves the badge untouched.
            countText.setText(notifyCount>99?"99+":String.valueOf(notifyCount));
            setVisibility(VISIBLE);
            // The five keyframes split the 4000 ms run into four even segments, so alpha holds at
            // 1 through the first three and falls to 0 only in the last. The badge fades out but
            // is never set to GONE here.
            animator =ObjectAnimator.ofFloat(this,"alpha",1,1,1,1,0);
            animator.setRepeatCount(0);
            animator.setDuration(4000);
            animator.start();
        }
    }

    public void hideTips() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Cancelling leaves alpha wherever the fade stopped. The badge is taken out of layout
        // whether or not an animation was running.
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }
}
