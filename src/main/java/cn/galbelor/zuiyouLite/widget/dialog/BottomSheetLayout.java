/*
 * Builds a bottom sheet of share options and shows it in a full-screen dialog. The constructor
 * inflates the layout, finds its views, wires the background and cancel taps, creates the dialog
 * controller and item lists, and loads the slide animations. Callers add top and bottom rows of
 * options, then call show, which opens the dialog and plays the slide-in and each option's
 * animation. Tapping the background or cancel notifies the hide listener and slides the sheet out.
 * Tapping an option saves its tag, starts the same slide-out, and reports the tag to the item
 * listener 200 ms later through a handler, while the dialog closes when the slide-out ends.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

import sg.selsavik.R;

public class BottomSheetLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Opens this view full screen and dismisses it; created in initListeners, and show and
     * hideWithAnimation do nothing while it is null.
     */
    public FullScreenDialog.FullScreenDialogController _presenter;

    /**
     * Panel that plays the slide-in on show, whereas the slide-out is played on the whole layout.
     */
    public View optionLayout;

    public OnItemClickListener itemClickListener;
    public BottomSheetView.OnHideClickListener hideClickListener;
    public View bottomSheetRootView;
    public View cancelView;
    public LinearLayout topContainer;
    public LinearLayout bottomContainer;

    /**
     * Option views in the order they were added, kept so show can replay each one's animation.
     */
    public List<ShareOptionView> topItems;
    public List<ShareOptionView> bottomItems;

    /**
     * Slide-out animation whose end listener dismisses the dialog, so the dialog closes only after
     * it finishes.
     */
    public Animation hideAnimation_;
    public Animation showAnimation_;
    /**
     * Delays the item callback; any message it handles reports whatever selectedTag holds at that
     * moment.
     */
    public Handler handler;
    /**
     * Tag of the most recently tapped option, read when the delayed message is handled, not when
     * the tap happens.
     */
    public int selectedTag;

    public BottomSheetLayout(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Must run after inflation in init, since each lookup searches the inflated children and
     * initListeners needs these views.
     */
    public final void initViews() {
        optionLayout = findViewById(R.id.option_layout);
        bottomSheetRootView = findViewById(R.id.bottom_sheet_root_view);
        cancelView = findViewById(R.id.option_cancel);

        topContainer = findViewById(R.id.top_container_new);
        bottomContainer = findViewById(R.id.bottom_container_new);
    }

    /**
     * Order matters: inflate, find the views, attach listeners to those views and create the
     * controller, then load the animations whose end listener calls that controller.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_sheet_anim_new, this);
        initViews();
        initListeners();
        initAnimations();
    }

    public final void initAnimations() {

        hideAnimation_ = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        showAnimation_ = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);

        hideAnimation_.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                _presenter.dismissDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Only the slide-in gets its duration set here; the slide-out keeps the timing from its
        // resource.
        showAnimation_.setDuration(300L);
    }

    @SuppressLint("HandlerLeak")
    public final void initListeners() {
        bottomSheetRootView.setOnClickListener(this::onRootClick);
        cancelView.setOnClickListener(this::onCancelClick);
        // Each layout gets its own controller, which show hands this view to.
        _presenter = new FullScreenDialog.FullScreenDialogController(getContext());
        topItems = new LinkedList<>();
        bottomItems = new LinkedList<>();

        // Delivers the clicked item after the hide animation has had time to start
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // The listener is read when the message arrives, so one set or cleared during the
                // delay is the one used.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(selectedTag);
                }
            }
        };
    }

    /**
     * Cancel and background taps behave the same: the hide listener is told first, then the
     * slide-out starts.
     */
    public final void onCancelClick(View view) {
        if (hideClickListener != null) {
            hideClickListener.onHideClick();
        }

        hideWithAnimation();
    }

    public final void onRootClick(View view) {
        if (hideClickListener != null) {
            hideClickListener.onHideClick();
        }

        hideWithAnimation();
    }

    /**
     * Opens the dialog, slides the options in, and plays each item's animation. Only items
     * already added are animated, so add them before calling this.
     */
    public void show() {
        // Without a controller nothing can be shown, so the call is a no-op.
        if (_presenter == null)
            return;

        _presenter.showFullScreen(this);

        if (this.optionLayout != null && showAnimation_ != null) {
            this.optionLayout.startAnimation(showAnimation_);
        }

        if (topItems != null && !topItems.isEmpty()) {
            for (ShareOptionView item : topItems) {
                item.playAnimation();
            }
        }

        if (bottomItems != null && !bottomItems.isEmpty()) {
            for (ShareOptionView item : bottomItems) {
                item.playAnimation();
            }
        }
    }

    public void setOnHideClickListener(BottomSheetView.OnHideClickListener listener) {
        this.hideClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * With no hide animation the dialog closes at once; otherwise it closes from the animation's
     * end listener.
     */
    public void hideWithAnimation() {
        if (_presenter == null)
            return;

        if (hideAnimation_ == null) {
            _presenter.dismissDialog();
        } else {
            startAnimation(hideAnimation_);
        }
    }

    /**
     * Each option's bind index is its position in the whole row: count already present plus its
     * place in this batch, e.g. with 3 top items present the second new one gets 4. indexOf
     * compares with equals, so an entry repeated in the batch gets the index of its first
     * occurrence.
     */
    public void addTopItems(List<ShareOption> itemIds) {
        if (itemIds == null || itemIds.isEmpty() || this.topContainer == null) {
            return;
        }
        if (topItems == null) {
            topItems = new LinkedList<>();
        }

        int previousIndex = topItems.size();

        for (int i = 0; i < itemIds.size(); i++) {
            ShareOption item = itemIds.get(i);

            ShareOptionView option = new ShareOptionView(getContext());
            // An option with an image uri is bound from the uri along with its selected flag;
            // otherwise from the icon resource.
            if (item.imageUri == null) {
                option.bindResource(item.label, item.iconRes, previousIndex + itemIds.indexOf(item));
            } else {
                option.bindUri(item.label, item.imageUri, previousIndex + itemIds.indexOf(item), item.selected);
            }
            // onClick unboxes this tag to int, so it has to be a non-null Integer.
            option.setTag(item.type);
            option.setOnClickListener(this);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.topContainer.addView(option, lp);
            topItems.add(option);
        }

    }

    /**
     * Same steps as addTopItems for the bottom row, with its running index starting at the bottom
     * row's count.
     */
    public void addBottomItems(List<ShareOption> itemIds) {
        if (itemIds == null || itemIds.isEmpty() || this.bottomContainer == null) {
            return;
        }
        if (bottomItems == null) {
            bottomItems = new LinkedList<>();
        }

        int pre = bottomItems.size();

        for (int i = 0; i < itemIds.size(); i++) {
            final ShareOption item = itemIds.get(i);

            ShareOptionView option = new ShareOptionView(getContext());
            if (item.imageUri == null) {
                option.bindResource(item.label, item.iconRes, pre + itemIds.indexOf(item));
            } else {
                option.bindUri(item.label, item.imageUri, pre + itemIds.indexOf(item), item.selected);
            }
            option.setTag(item.type);
            option.setOnClickListener(this);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.bottomContainer.addView(option, lp);
            bottomItems.add(option);
        }

    }

    @Override
    public void onClick(View v) {
        // The tag is saved first because the handler reads it later; the listener then runs 200 ms
        // after the slide-out starts.
        selectedTag = (int)v.getTag();
        hideWithAnimation();
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * Receives the type tag of the tapped option.
     */
    public interface OnItemClickListener {
        void onItemClick(int tag);
    }
}
