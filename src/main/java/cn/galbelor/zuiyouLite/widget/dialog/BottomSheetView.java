/*
 * A full-screen bottom sheet that lays out tappable option cells in a five-column grid and reports
 * which one was chosen. addOptions builds one OptionItemView per ShareOption and tags it with the
 * option's type. show hands the view to the dialog controller, slides the option panel in and
 * replays every cell's staggered animation. Tapping the backdrop or cancel notifies the hide
 * listener and hides the sheet. Tapping a cell stores its type, starts hiding and passes that type
 * to the item listener through a delayed message. Hiding plays the exit animation and dismisses
 * the dialog when it ends.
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

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;

import java.util.LinkedList;
import java.util.List;

import sg.selsavik.R;

public class BottomSheetView extends FrameLayout implements View.OnClickListener {

    // option types, set as item tags and passed to OnItemClickListener
    public static final int THIRD_PARTY_PLATFORM_WHATSAPP = 1;
    public static final int THIRD_PARTY_PLATFORM_LINE = 2;
    public static final int THIRD_PARTY_PLATFORM_INSTAGRAM = 3;
    public static final int THIRD_PARTY_PLATFORM_INSTAGRAM_MEDIA = 4;
    public static final int THIRD_PARTY_PLATFORM_SMS = 15;
    public static final int THIRD_PARTY_PLATFORM_TELEGRAM = 16;
    public static final int THIRD_PARTY_PLATFORM_COPY_LINK = 7;
    public static final int APP_PLATFORM_MESSENGER = 5;
    public static final int APP_PLATFORM_FACEBOOK = 6;
    public static final int APP_PLATFORM_OTHERS = 12;
    public static final int OPTION_INS_STORY_SHARE = 14;

    public static final int OPTION_FACEBOOK_STORY_SHARE = 13;

    public static final int OPTION_DELETE = 9;
    public static final int OPTION_DOWNLOAD = 8;
    public static final int OPTION_REPORT = 10;

    public GridLayout optionGrid;

    public FrameLayout topContainer;

    public View optionLayout;
    public View cancelView, bottomSheetRoot;

    public Animation exitAnimation;
    public Animation enterAnimation;

    /**
     * Receives this view in show and is asked to dismiss when hiding finishes.
     */
    public FullScreenDialog.FullScreenDialogController sheetHelper;

    public OnHideClickListener hideClickListener;
    public OnItemClickListener itemClickListener;

    /**
     * Holds every cell added so far, in order. show replays their animations, and addOptions uses
     * the size to continue numbering and grid placement.
     */
    public List<OptionItemView> optionViews;

    /**
     * Holds the clicked cell's type tag, not its position. It is read when the delayed message is
     * handled, so a second click before then replaces it.
     */
    public int selectedIndex;
    public Handler handler;

    public BottomSheetView(@NonNull Context context) {
        super(context);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_sheet_anim, this);
        initViews();
        initListeners();
        initAnimations();
    }

    public final void initViews() {
        optionGrid = findViewById(R.id.first_option_layout);
        optionLayout = findViewById(R.id.option_layout);
        topContainer = findViewById(R.id.top_container);
        bottomSheetRoot = findViewById(R.id.bottom_sheet_root_view);
        cancelView = findViewById(R.id.option_cancel);
    }

    @SuppressLint("HandlerLeak")
    public final void initListeners() {
        bottomSheetRoot.setOnClickListener(this::onRootClick);
        cancelView.setOnClickListener(this::onCancelClick);

        sheetHelper = new FullScreenDialog.FullScreenDialogController(getContext());
        optionViews = new LinkedList<>();

        // Created without a Looper, so messages go to the looper of the thread that ran the
        // constructor.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(selectedIndex);
                }
            }
        };
    }

    public final void initAnimations() {
        exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal waits for the slide-out to end, so the sheet stays visible while it
                // leaves.
                sheetHelper.dismissDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Sets the enter duration to 300 ms in code, replacing whatever the anim resource sets.
        enterAnimation.setDuration(300);
    }

    /**
     * Backdrop and cancel taps behave the same way: the hide listener is told first, then the
     * sheet hides.
     */
    public final void onRootClick(View v) {
        if (hideClickListener != null) {
            hideClickListener.onHideClick();
        }
        hideSheet();
    }

    public final void onCancelClick(View v) {
        if (hideClickListener != null) {
            hideClickListener.onHideClick();
        }
        hideSheet();
    }

    public void addOptions(List<ShareOption> options) {
        if (options == null || options.isEmpty() || optionGrid == null) return;

        // Offset so that cells from a later call continue after earlier ones, in both numbering
        // and grid position.
        int existedCount = 0;
        if (optionViews == null) {
            optionViews = new LinkedList<>();
        } else {
            existedCount = optionViews.size();
        }

        for (int i = 0; i < options.size(); i++) {
            ShareOption option = options.get(i);

            OptionItemView view = new OptionItemView(getContext());
            if (option.imageUri == null) {
                // indexOf compares with equals, which ShareOption does not override, so it gives i
                // unless the same instance appears twice. The result sets the cell's animation
                // stagger.
                view.bindResource(option.label, option.iconRes, options.indexOf(option) + existedCount);
            } else {
                view.bindUri(option.label, option.imageUri, options.indexOf(option) + existedCount, option.selected);
            }
            view.setTag(option.type);
            view.setOnClickListener(this);

            // five items per row
            GridLayout.Spec rowSpec = GridLayout.spec((i + existedCount) / 5, 1f);
            // For example, with 3 earlier cells, i = 4 gives overall index 7: row 7/5 = 1, column
            // 7%5 = 2.
            GridLayout.Spec columnSpec = GridLayout.spec((i + existedCount) % 5, 1f);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Zero width plus the column weight of 1 lets the five columns split the grid width
            // evenly.
            params.width = 0;

            optionGrid.addView(view, params);
            optionViews.add(view);
        }

    }

    public void hideSheet() {
        if (sheetHelper == null) return;
        if (exitAnimation == null) {
            sheetHelper.dismissDialog();
        } else {
            // Animates the whole view. The listener set in initAnimations dismisses the dialog
            // when the animation ends.
            startAnimation(exitAnimation);
        }
    }

    public void show() {
        if (sheetHelper == null) return;

        sheetHelper.showFullScreen(this);

        if (optionLayout != null && enterAnimation != null)
            optionLayout.startAnimation(enterAnimation);

        if (optionViews == null || optionViews.isEmpty()) return;
        for (OptionItemView optionItemView : optionViews) {
            optionItemView.playAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        // Each cell from addOptions carries an Integer type tag, so the cast unboxes it.
        selectedIndex = (int) v.getTag();
        hideSheet();
        if (handler != null) {
            // The item is reported 200 ms after hiding starts, while the exit animation may still
            // be running. The hide listener is not called on this path.
            handler.sendEmptyMessageDelayed(0, 200);
        }
    }

    public void setOnHideClickListener(OnHideClickListener listener) {
        this.hideClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTopView(View view) {
        // Any previous top view is removed, so the container holds only the view set here.
        if (topContainer.getChildCount() > 0) {
            topContainer.removeAllViews();
        }

        topContainer.addView(view);
    }

    public interface OnHideClickListener {
        void onHideClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
