/*
 * Inflates the cursor layout into this frame and keeps a reference to its cursor_line view;
 * position starts at 0 and nothing in this class changes it.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.selsavik.R;

public class CursorView extends FrameLayout {

    public View cursorLine;
    public int position;

    public CursorView(@NonNull Context context) {
        this(context, null);
    }

    public CursorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CursorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_cursor_view, this);
        // findViewById returns null if the layout has no cursor_line view.
        cursorLine = findViewById(R.id.cursor_line);
        position = 0;
    }


}
