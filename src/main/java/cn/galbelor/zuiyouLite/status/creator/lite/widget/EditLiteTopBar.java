/*
 * Top bar with a back button and a publish button that reports taps to a single listener as 0 for
 * back and 1 for publish. An optional styled attribute replaces the publish button's background. A
 * boolean selection flag is mirrored onto the publish button's selected state.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class EditLiteTopBar extends FrameLayout {

    public TextView publishButton;
    public OnTopBarClickListener topBarClickListener;

    public boolean exportSelect;

    public EditLiteTopBar(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public EditLiteTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_lite_top_bar, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, cn.galbelor.zuiyouLite.R.styleable.EditLiteTopBar);
        // Index 0 is the first entry of the EditLiteTopBar styleable. A result of 0 means no
        // resource was given, so the layout's own background stays.
        int bgRes = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        if (bgRes != 0) {
            findViewById(R.id.edit_lite_top_publish).setBackgroundResource(bgRes);
        }

        OnClickListener onClickListener = this::onClick;
        publishButton = findViewById(R.id.edit_lite_top_publish);
        // Must come after publishButton is assigned, since setTvExportSelect dereferences it. The
        // bar starts unselected.
        setTvExportSelect(false);

        findViewById(R.id.edit_lite_top_back).setOnClickListener(onClickListener);
        publishButton.setOnClickListener(onClickListener);
    }

    public final void onClick(View v) {
        // Taps that SingleClick filters out, or that arrive before a listener is set, are dropped
        // silently.
        if (SingleClick.isSingleClick() || topBarClickListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.edit_lite_top_back) {
            topBarClickListener.onTopBarClick(0);
        } else if (id == R.id.edit_lite_top_publish) {
            topBarClickListener.onTopBarClick(1);
        }
    }

    public void setTopBarClickListener(OnTopBarClickListener topBarClickListener) {
        this.topBarClickListener = topBarClickListener;
    }

    public void setTvExportSelect(boolean ts) {
        // Field and button state change together, so getExportSelect always matches what the
        // button shows.
        publishButton.setSelected(exportSelect = ts);
    }

    public boolean getExportSelect() {
        return exportSelect;
    }

    public interface OnTopBarClickListener {

        /**
         * type is 0 for back and 1 for publish, as sent by onClick.
         */
        void onTopBarClick(int type);
    }
}
