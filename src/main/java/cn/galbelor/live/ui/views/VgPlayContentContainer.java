/*
 * FrameLayout that reorders the list of children offered touch events so that the view with id
 * vg_pk_container comes after all the others. The list is rebuilt on each call into a reused
 * public field.
 */
package cn.galbelor.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.live.R;

import java.util.ArrayList;

public class VgPlayContentContainer extends FrameLayout {

    public ArrayList<View> viewOrderList = new ArrayList<>();

    private View pkContainer;

    public VgPlayContentContainer(@NonNull Context context) {
        super(context);
    }

    public VgPlayContentContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VgPlayContentContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 把PK容器移到列表末尾，使其最先接收触摸事件
    @Override
    public ArrayList<View> buildTouchDispatchChildList() {
        if (pkContainer == null) {
            // Looked up once and cached; findViewById also searches deeper descendants, not only
            // direct children.
            pkContainer = findViewById(R.id.vg_pk_container);
        }

        // Cleared each time, so children added or removed since the last dispatch are reflected.
        viewOrderList.clear();

        for (int i = 0; i < getChildCount(); i++) {
            viewOrderList.add(getChildAt(i));
        }

        // remove(Object) drops the first match, so after the append the container is last wherever
        // it stood in the child order.
        viewOrderList.remove(pkContainer);

        viewOrderList.add(pkContainer);

        return viewOrderList;
    }
}
