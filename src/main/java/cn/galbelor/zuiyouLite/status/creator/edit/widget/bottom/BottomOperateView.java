/*
 * Hosts the three bottom bars and switches between them through an OperateLevelController. Setup
 * order matters: the views are found, the controller is created and told to call updateVisibility
 * on each level change, and then each bar gets a listener that forwards to the controller. A basic
 * item click calls selectItem, a text-level item click calls previewItem, and back on either of
 * those bars calls stepBack. The controller then reports its new level, and only the bar matching
 * that level stays visible.
 */
package cn.galbelor.zuiyouLite.status.creator.edit.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.operate.OperateListener;

import sg.selsavik.R;

public class BottomOperateView extends FrameLayout {

    public BottomOperateView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BottomOperateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BottomOperateBasic basicView;
    public BottomOperateTextShow textShowView;
    public BottomOperateTextEdit textEditView;

    /**
     * This is created in initView. The bar listeners read this field at click time, so replacing
     * it redirects later clicks.
     */
    public OperateLevelController controller;

    public final void bindListeners() {
        basicView.setOnItemClickListener(new OperateListener() {
            @Override
            public void onItemSelected(OperateItem operateItem) {
                if (controller != null) {
                    // For TEXT this sets level 20, which shows the text bar and hides the basic
                    // bar.
                    controller.selectItem(operateItem);
                }
            }

            @Override
            public void onDismiss() {
                if (controller != null) {
                    controller.stepBack();
                }
            }
        });
        textShowView.setOnItemClickListener(new OperateListener() {
            @Override
            public void onItemSelected(OperateItem operateItem) {
                if (controller != null) {
                    controller.previewItem(operateItem);
                }
            }

            @Override
            public void onDismiss() {
                if (controller != null) {
                    // From level 20, stepBack returns to 0, which brings the basic bar back.
                    controller.stepBack();
                }
            }
        });
        textEditView.setItemClickListener(new OperateListener() {
            @Override
            public void onItemSelected(OperateItem operateItem) {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    public final void createController() {
        controller = new OperateLevelController();
        controller.setLevelListener(this::updateVisibility);
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sr_bottom_operate_view, this);
        findViews();
        createController();
        // Listeners come last because bindListeners calls methods on the three bar fields that
        // findViews has just set.
        bindListeners();
    }

    public final void findViews() {
        basicView = findViewById(R.id.bottom_operate_basic_layout);
        textShowView = findViewById(R.id.bottom_operate_text_show);
        textEditView = findViewById(R.id.bottom_operate_text_edit);
    }

    // Level 0 shows the basic bar, 20 the text bar, 21 the text edit bar.
    public final void updateVisibility(int level) {
        // A bar missing from the layout leaves its field null, and these checks skip it. Any level
        // other than 0, 20 or 21, such as 10 after AUDIO, hides all three bars.
        if (basicView != null) {
            basicView.setVisibility(level == 0 ? VISIBLE : GONE);
        }
        if (textEditView != null) {
            textEditView.setVisibility(level == 21 ? VISIBLE : GONE);
        }
        if (textShowView != null) {
            textShowView.setVisibility(level == 20 ? VISIBLE : GONE);
        }
    }
}
