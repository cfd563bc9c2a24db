/*
 * Shows a floating console with warning and shutdown buttons for a privileged user in the live
 * room. Nothing is inflated until setup() stores a SuperConsoleOperator and builds the layout;
 * each tap then calls warn() or shutdown() on the operator held at that moment.
 */
package cn.galbelor.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.live.R;

import lib.app.live.control.operator.SuperConsoleOperator;

/**
 * 直播间，SuperMan 操作悬浮框
 */
public class ViewSuperConsole extends FrameLayout {
    public ViewSuperConsole(@NonNull Context context) {
        this(context, null);
    }

    public ViewSuperConsole(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewSuperConsole(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * It is read at tap time, so a later setup() call changes which operator the existing buttons
     * use.
     */
    private SuperConsoleOperator operator;//用于操作

    private void onWarningClicked(View view) {
        operator.warn();
    }

    private void onShutdownClicked(View view) {
        operator.shutdown();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_super_console, this);
        TextView tvWarning = view.findViewById(R.id.tv_warning);
        TextView tvShutdown = view.findViewById(R.id.tv_shutdown);

        tvWarning.setOnClickListener(v -> onWarningClicked(v));
        tvShutdown.setOnClickListener(v -> onShutdownClicked(v));
    }

    /**
     * setup has to run before the console can be used: it stores the operator first, so the
     * operator is in place before the buttons exist.
     */
    public void setup(SuperConsoleOperator operator) {
        this.operator = operator;
        initView(getContext());
    }
}
