/*
 * Runs a notification-page toolbar with a back icon, a title and a right icon, all bound by
 * ButterKnife from an inflated layout. The setters skip views that were not bound, and they ignore
 * null listeners and empty titles.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import sg.selsavik.R;

public class NotifyToolbarView extends LinearLayout {
    @BindView(R.id.ntb_back)
    ImageView back;

    @BindView(R.id.ntb_title)
    TextView titleView;

    @BindView(R.id.ntb_menu)
    ImageView rightImg;


    public NotifyToolbarView(Context context) {
        this(context, null);
    }

    public NotifyToolbarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotifyToolbarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_notify_tool_bar, this);
        ButterKnife.bind(this);
    }

    /**
     * Makes the right icon visible. A null listener keeps whatever listener was set before, which
     * lets setRightButton change only the icon.
     */
    public void setRightButtonIcon(@DrawableRes int res, View.OnClickListener onClickListener) {
        if (rightImg != null) {
            rightImg.setImageResource(res);
            rightImg.setVisibility(VISIBLE);
            if (onClickListener != null) {
                rightImg.setOnClickListener(onClickListener);
            }
        }
    }

    public void setBackClickListener(View.OnClickListener onClickListener) {
        if (back != null) {
            // A null listener leaves the back icon's current listener in place rather than
            // clearing it.
            if (onClickListener != null) {
                back.setOnClickListener(onClickListener);
            }
        }
    }

    public void setRightButton(@DrawableRes int res) {
        setRightButtonIcon(res,null);
    }

    public void setTitle(String title){
        // Null or empty titles are ignored, so the previous text stays.
        if (!TextUtils.isEmpty(title)){
            if (titleView != null){
                titleView.setText(title);
            }
        }
    }
}
