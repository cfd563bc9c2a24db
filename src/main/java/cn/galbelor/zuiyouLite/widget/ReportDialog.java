/*
 * Shows a "not interested" and report panel for a post, placed against an anchor view and filled
 * from config and reason-manager data when showAt runs. ReportDialogBuilder collects the post,
 * user, topic, source and tracking values and copies them onto the dialog in create, so the
 * setters must come before create. Each choice (a reason tip, the hashtag row, the dislike row,
 * the custom text report or the original-report link) sends through ReportHelper or posts an
 * event, then dismisses. The custom report view replaces the head panel and has a 200-character
 * input whose counter and send state update after every edit. dismiss clears context, and that
 * gates the click paths that open further screens.
 */
package cn.galbelor.zuiyouLite.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.common.manager.ReportReasonManager;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.report.adapter.ReportTipsAdapter;
import cn.galbelor.zuiyouLite.widget.flowtab.FlowLayoutManager;

import app.collections.CollectionUtils;

import app.collections.ReportHelper;

import util.DensityUtils;

import reporttips.CalendarTaskStore;
import reporttips.ReportTipsListener;

import java.util.ArrayList;
import java.util.List;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import app.messages.PostDeleteRecord;

import sg.selsavik.R;

import app.ui.keyboard.StatusBarUtils;

import app.ui.filters.NewlineFilter;

import app.resource.StringResources;

import analytics.log.XlogLogger;

import scheme.SchemeUtil;
import org.greenrobot.eventbus.EventBus;

public class ReportDialog extends Dialog implements View.OnClickListener, ReportTipsListener {

    public LinearLayout container;
    public LinearLayout reportHeadContainer;
    public LinearLayout customReportContainer;
    public RecyclerView reportTypeList;
    public AppCompatTextView reportHashTag;

    public final RelativeLayout reportContainer;
    public final AppCompatTextView sendReportButton;
    public final AppCompatEditText reportEdit;
    public AppCompatTextView sendCustomReportButton;
    public final AppCompatTextView inputCountText;
    public final AppCompatImageView reportBackButton;
    public final LinearLayout dislikeContainer;
    public final AppCompatTextView dislikeTitle;
    public final RelativeLayout reportOriginalContainer;
    public final TextView reportOriginalTitle;

    /**
     * This class adds nothing to items; showAt reads only its size for the height estimate.
     */
    public ArrayList<String> items = new ArrayList<>();
    public ReportTipsAdapter tipsAdapter;
    /**
     * Anchor passed to showAt. It is reused to open the follow-up report dialog, and its context
     * serves as the Activity for scheme dispatch.
     */
    public View anchorView;
    /**
     * Set in the constructor and cleared by dismiss; click handlers check it before opening
     * another screen.
     */
    public Context context;
    /**
     * These ids and strings are copied from the builder in create and stay 0 or null until then.
     */
    public long sourceId;
    public long postId;
    public long userId;
    public long topicId;
    public String hashTagName;
    public String trackSource;

    /**
     * Holds its values apart from the dialog, which already exists after construction. create
     * copies them across, so a setter called after create reaches the dialog only on another
     * create.
     */
    public static final class ReportDialogBuilder {

        public ReportDialog dialog;
        public long postId;
        public long userId;
        public String hashTagName;
        public long topicId;
        public long sourceId;
        public String trackSource;

        public ReportDialogBuilder(Context context) {
            dialog = new ReportDialog(context);
        }

        public ReportDialog create() {
            if (dialog != null) {
                dialog.sourceId = sourceId;
                dialog.postId = postId;
                dialog.userId = userId;
                dialog.topicId = topicId;
                dialog.hashTagName = hashTagName;
                dialog.trackSource = trackSource;
            }
            return dialog;
        }

        public ReportDialogBuilder setTrackSource(String trackSource) {
            this.trackSource = trackSource;
            return this;
        }

        public ReportDialogBuilder setSourceId(long id) {
            this.sourceId = id;
            return this;
        }

        public ReportDialogBuilder setTopicId(long topicId) {
            this.topicId = topicId;
            return this;
        }

        public ReportDialogBuilder setPostId(long postId) {
            this.postId = postId;
            return this;
        }

        public ReportDialogBuilder setHashTagName(String hashTagName) {
            this.hashTagName = hashTagName;
            return this;
        }

        public ReportDialogBuilder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

    }

    /**
     * A selected tip sends a topic report with the reason's id and records the reason text for
     * tracking. A null reason still dismisses.
     */
    @Override
    public void onReasonSelected(AppConfigJson.PostUninterestReasons reason) {
        if (reason != null) {
            ReportHelper.sendTopicReport(postId, userId, reason.id, "uninterested");
            CalendarTaskStore.record(reason.reason, trackSource);
        }
        dismiss();
    }

    /**
     * Replaces the custom-report button text only when config supplies a non-empty title;
     * otherwise the layout's text stays.
     */
    public final void applyCustomReportText() {
        String customTitle = ConfigDataManager.getInstance().getCustomReportTitle();
        if (!TextUtils.isEmpty(customTitle)) {
            if (sendCustomReportButton != null) {
                sendCustomReportButton.setText(customTitle);
            }
        }
    }

    @Override
    public void dismiss() {
        // Context is cleared after the window closes, so the onClick paths that check context do
        // nothing afterwards. Those paths must do their work before calling dismiss.
        super.dismiss();
        context = null;
    }

    /**
     * The hashtag row appears only when the uninteresting-topics list is non-empty, hashTagName is
     * set and topicId is in that list. This method only ever sets it VISIBLE.
     */
    public final void showHashTag() {
        List<Long> list = ReportReasonManager.INSTANCE.getUninterestingTopics();
        if (CollectionUtils.isNotEmpty(list)) {
            if (!TextUtils.isEmpty(hashTagName) && list.contains(topicId)) {
                String hashTag = ConfigDataManager.getInstance().getUninterestHashTagTitle();
                if (TextUtils.isEmpty(hashTag)) {
                    hashTag = StringResources.getString2(R.string.hashtag_name);
                } else {
                    // The config title becomes a format string with the tag appended; for example
                    // "Hide topic" and the name "cats" give "Hide topic #cats". The resource
                    // fallback is used as the format string unchanged.
                    hashTag += " #%s";
                }
                reportHashTag.setText(String.format(hashTag, hashTagName));
                reportHashTag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the original-report row with its config title only when config provides one, and hides
     * the row otherwise.
     */
    public final void showOriginalReport() {

        AppConfigJson.ReportOriginal reportOriginal = ConfigDataManager.getInstance().getOriginReasons();
        if (reportOriginal != null) {
            reportOriginalContainer.setVisibility(View.VISIBLE);
            reportOriginalTitle.setText(reportOriginal.originalTitle);
        } else {
            reportOriginalContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Tips appear only when the manager returns reasons. Each tip gets 7dp side spacing and 10dp
     * top spacing in a flow layout, and taps come back through onReasonSelected.
     */
    public final void setupReportTips() {
        List<AppConfigJson.PostUninterestReasons> list = ReportReasonManager.INSTANCE.getUninterestingReasons();
        if (CollectionUtils.isNotEmpty(list)) {
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            reportTypeList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    parent.getChildLayoutPosition(view);
                    outRect.left = DensityUtils.dpToPx(7.0f);
                    outRect.right = DensityUtils.dpToPx(7.0f);
                    outRect.top = DensityUtils.dpToPx(10.0f);
                }
            });
            reportTypeList.setLayoutManager(flowLayoutManager);
            tipsAdapter = new ReportTipsAdapter(list);
            reportTypeList.setAdapter(tipsAdapter);
            reportTypeList.setVisibility(View.VISIBLE);
            tipsAdapter.setReportTipsListener(this);
        }
    }

    public ReportDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //空白处透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these flags lets the dialog window take focus and input-method interaction,
        // which reportEdit needs to open the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // ADJUST_RESIZE makes the window resize for the keyboard, and STATE_HIDDEN keeps the
        // keyboard closed when the dialog first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setCanceledOnTouchOutside(true);

        View view = View.inflate(getContext(), R.layout.report_post_view_container, null);
        container = view.findViewById(R.id.container);
        reportHeadContainer = view.findViewById(R.id.report_container_head);
        customReportContainer = view.findViewById(R.id.custom_report_container);
        reportTypeList = view.findViewById(R.id.report_type_list);
        reportHashTag = view.findViewById(R.id.report_hash_tag);
        dislikeContainer = view.findViewById(R.id.dislike_container);
        dislikeTitle = view.findViewById(R.id.dislike_title);
        reportBackButton = view.findViewById(R.id.report_back);
        sendReportButton = view.findViewById(R.id.send_report);
        reportEdit = view.findViewById(R.id.report_edit);
        sendCustomReportButton = view.findViewById(R.id.send_custom_report);
        inputCountText = view.findViewById(R.id.tv_input_count);
        reportContainer = view.findViewById(R.id.report_container);
        reportOriginalContainer = view.findViewById(R.id.report_original_container);
        reportOriginalTitle = view.findViewById(R.id.report_original_title);

        // All of these listeners go to onClick, which branches on the view id.
        sendCustomReportButton.setOnClickListener(this);
        reportBackButton.setOnClickListener(this);
        reportContainer.setOnClickListener(this);
        reportOriginalContainer.setOnClickListener(this);
        sendReportButton.setOnClickListener(this);
        reportHashTag.setOnClickListener(this);
        dislikeContainer.setOnClickListener(this);

        // The 200-character limit matches the "/200" counter written by updateSendState.
        reportEdit.setFilters(new InputFilter[]{new NewlineFilter(), new InputFilter.LengthFilter(200)});
        reportEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendState();
            }
        });

        reportEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        view.findViewById(R.id.dislike_close).setOnClickListener(this);

        setContentView(view);
    }

    // Submits the custom report when the keyboard's send action is pressed
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns false even after submitting, so the action is left unconsumed for the editor's
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitReport();
        }
        return false;
    }

    /**
     * Sends the current text whatever the send button's selected state is. A throwable is printed
     * and skips dismiss, so the dialog stays open.
     */
    public final void submitReport() {
        try {
            ReportHelper.sendTopicReportWithText(postId, userId, reportEdit.getText().toString(), "uninterested");
            dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    //弹起窗口
    public void showAt(View view) {
        // super.show() runs before the sections are filled and the window is placed. The placement
        // follows the same above-or-below rule as AnchoredMenuDialog.showAt.
        super.show();
        anchorView = view;
        setupReportTips();
        showHashTag();
        applyCustomReportText();
        showOriginalReport();

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.getScreenWidth();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int statusHeight = StatusBarUtils.getStatusBarHeight(BaseApplication.getAppContext());
        int y = location[1] - statusHeight;
        // With items empty the estimate is just dpToPx(20), so the panel goes above whenever the
        // anchor's top lies at least 70dp below the status bar.
        int height = DensityUtils.dpToPx(20.f) + items.size() * DensityUtils.dpToPx(48.f);
        if (y - DensityUtils.dpToPx(50.f) >= height) {
            window.setWindowAnimations(R.style.tediumDialogUpWindowAnim);
            attributes.y = (int) (y - height - view.getHeight() * 1f / 3 + DensityUtils.dpToPx(0.f));
        } else {
            window.setWindowAnimations(R.style.tediumDialogDownWindowAnim);
            attributes.y = (int) (y + view.getHeight() * 1f / 3 + DensityUtils.dpToPx(0.f));
        }
        window.setAttributes(attributes);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 0.4f);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getWindow().setDimAmount(value);
            }
        });
        animator.start();
    }

    public void toggleKeyboard(boolean show) {
        if (show) {
            KeyboardUtil.showKeyboard(reportEdit);
        } else {
            KeyboardUtil.hideKeyboard(reportEdit);
        }
    }

    public final void updateSendState() {
        // Blank means null, empty or whitespace only. For example "   " shows 0/200 with the
        // button unselected, while " ab " shows 4/200 because the untrimmed length is counted.
        boolean empty = TextUtils.isEmpty(reportEdit.getText()) || TextUtils.isEmpty(reportEdit.getText().toString().trim());
        sendReportButton.setSelected(!empty);
        int length = empty ? 0 : reportEdit.getText().length();
        inputCountText.setText(String.format("%d/200", length));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dislike_title:
            case R.id.dislike_container:
                // Sends a post report with type 1 for the dislike row, then closes.
                ReportHelper.sendPostReport(postId, userId, 1, "uninterested");
                dismiss();
                break;
            case R.id.send_custom_report:
                // Swaps the head panel for the custom input and records "others" for tracking.
                reportHeadContainer.setVisibility(View.GONE);
                customReportContainer.setVisibility(View.VISIBLE);
                toggleKeyboard(false);
                CalendarTaskStore.record("others", trackSource);
                break;
            case R.id.report_back:
                reportHeadContainer.setVisibility(View.VISIBLE);
                customReportContainer.setVisibility(View.GONE);
                toggleKeyboard(true);
                break;
            case R.id.send_report:
                submitReport();
                break;
            case R.id.report_container:
                // Opens the post report dialog before dismiss, because dismiss nulls context and
                // this check would fail afterwards.
                if (anchorView != null && context != null) {
                    ReportHelper.showPostReportDialog(context, postId, userId, anchorView);
                }
                dismiss();
                break;
            case R.id.report_original_container:
                if (anchorView != null && context != null && ConfigDataManager.getInstance().getOriginReasons() != null) {
                    // The delete-record event is posted before the scheme dispatch. A failed cast
                    // of the anchor's context to Activity, or a dispatch error, is caught and
                    // logged, and the dialog dismisses either way.
                    EventBus.getDefault().post(new PostDeleteRecord(postId, 3));
                    try {

                        String placeholder = "";
                        SchemeUtil.dispatchFrom((Activity) anchorView.getContext(), ConfigDataManager.getInstance().getOriginReasons().getFullJumpSchemeWithPid(postId), placeholder);
                    } catch (Throwable e) {
                        XlogLogger.logError("ReportOriginalReason : exception:", e.getMessage());
                    }

                }
                dismiss();
                break;
            case R.id.report_hash_tag:
                // Sends a dislike for topicId, records "hash_tag" and closes.
                ReportHelper.sendTopicDislike(postId, userId, topicId, "uninterested");
                CalendarTaskStore.record("hash_tag", trackSource);
                dismiss();
                break;
            case R.id.dislike_close:
                dismiss();
                break;
        }
    }

    /**
     * Static form of updateSendState; a null dialog throws.
     */
    public static void updateSendStateOf(ReportDialog dialog) {
        dialog.updateSendState();
    }
}
