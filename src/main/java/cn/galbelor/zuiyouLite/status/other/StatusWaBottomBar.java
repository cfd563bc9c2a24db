/*
 * A bottom bar with a select-all toggle, a copy button and a size label. It passes taps to one
 * registered listener as integer action codes. Construction inflates the layout, finds the icon
 * and label, and gives both buttons one shared click handler. The owner then updates the icon
 * through setAllSelected and the label through setSizeInfo.
 */
package cn.galbelor.zuiyouLite.status.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import sg.selsavik.R;
import util.FileSizeFormatter;
import ui.widget.SingleClick;

public class StatusWaBottomBar extends LinearLayout {

    public ImageView chooseIcon;
    public TextView sizeInfo;

    /**
     * Null until setBottomBarClickListener is called; taps are ignored while it is null.
     */
    public BottomBarClickListener clickListener;

    public StatusWaBottomBar(Context context) {
        super(context);
        initView();
    }

    public StatusWaBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_status_wa_bottom_bar, this);
        findViews();
        initClickListeners();
    }

    public final void initClickListeners() {
        View.OnClickListener listener = v -> StatusWaBottomBar.this.onBarClick(v);
        findViewById(R.id.status_wa_all_click).setOnClickListener(listener);
        findViewById(R.id.status_wa_copy).setOnClickListener(listener);
    }

    public final void findViews() {
        chooseIcon = findViewById(R.id.status_wa_all_icon);
        sizeInfo = findViewById(R.id.status_wa_size_info);
    }

    public final void onBarClick(View v) {
        // Taps are dropped when SingleClick.isSingleClick() reports true or no listener is set.
        // Select-all sends action 1 and copy sends action 0.
        if (SingleClick.isSingleClick()) return;
        if (clickListener == null) return;
        int id = v.getId();
        if (id == R.id.status_wa_all_click) {
            clickListener.onAction(1);
        } else if (id == R.id.status_wa_copy) {
            clickListener.onAction(0);
        }
    }

    public interface BottomBarClickListener {
        void onAction(int action);
    }

    public void setAllSelected(boolean flag) {
        if (chooseIcon != null) {
            // True shows the chosen icon and false the unchosen one; nothing happens before
            // findViews has run.
            chooseIcon.setImageResource(flag ? R.drawable.icon_status_wa_choose_s : R.drawable.icon_status_wa_choose_n);
        }
    }

    public void setSizeInfo(double size) {
        if (sizeInfo == null) return;

        // A size of zero or below hides the label; a positive size shows it with the text from
        // FileSizeFormatter.
        if (size <= 0) {
            sizeInfo.setVisibility(View.GONE);
        } else {
            sizeInfo.setVisibility(View.VISIBLE);
            sizeInfo.setText(FileSizeFormatter.format(size));
        }


    }

    public void setBottomBarClickListener(BottomBarClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
