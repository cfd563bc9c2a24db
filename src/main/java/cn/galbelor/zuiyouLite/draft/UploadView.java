/*
 * A floating panel that lists the drafts DraftManager holds and has a fold button showing a count
 * of drafts counted as valid. updateUploadStatus switches it between four states: 0 hides it, 1
 * shows the button with the count, 2 shows the expanded list, and 3 shows the button with another
 * icon and no count; updateUploadValidCount picks 1 or 3 from validCount. Lifecycle events drive
 * it: resume reloads the drafts and builds one DraftItem per draft, pause closes the panel, and
 * destroy unregisters from EventBus. Each DraftItem reports back through a listener that changes
 * validCount and the list, and a DraftRemovedEvent removes a draft by id.
 */
package cn.galbelor.zuiyouLite.draft;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.collections.CollectionUtils;

import app.messages.DraftRemovedEvent;

import app.publish.draft.PublishDraft;

import app.resource.StringResources;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import sg.selsavik.R;

import util.ColorUtils;
import util.ToastUtils;

public class UploadView extends RelativeLayout implements LifecycleObserver {

    /**
     * Set to this view in init; in status 2 the touch listener that folds the list is installed on
     * it.
     */
    View uploadLayout;
    @BindView(R.id.upload_fold)
    ImageView uploadFold;
    @BindView(R.id.upload_list_layout)
    LinearLayout uploadListLayout;
    @BindView(R.id.upload_fold_number)
    TextView uploadFoldNumber;

    /**
     * Replaced by tryOpenUploadView and shrunk by removals. Null until the first open.
     */
    List<PublishDraft> currentMonitorDraftList;
    /**
     * Count shown on the fold button. A rebuild resets it to one per draft; retry, restart and
     * removal callbacks then move it by one. It is not clamped and can reach zero or below.
     */
    int validCount = 0;
    
    /**
     * The last value passed to updateUploadStatus; updateUploadValidCount reads it.
     */
    private int uploadStatus;
    public boolean isUnregister = false;
    /**
     * Static, so every UploadView shares it. When true, the next open or showNormal starts folded;
     * when false, they start with the list expanded.
     */
    public static boolean useNormalStatus;
    /**
     * Cleared on pause and set on resume, so removal toasts appear only while resumed.
     */
    public boolean canShowToast = true;

    /**
     * These static forwarders to the private methods are called from the anonymous listeners
     * below.
     */
    public static void requestCloseUploadView(UploadView self, boolean isForce){
        self.tryCloseUploadView(isForce);
    }

    public static void refreshUploadList(UploadView self){
        self.updateUploadList();
    }

    public static void applyUploadStatus(UploadView self, int uploadStatus){
        self.updateUploadStatus(uploadStatus);
    }

    public static void refreshValidCount(UploadView self, boolean isForce){
        self.updateUploadValidCount(isForce);
    }

    public UploadView(Context context) {
        this(context, null);
    }

    public UploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The isRegistered check keeps a second register call from failing. Unregistering happens only
     * in onDestroy, so this view must observe a lifecycle for that to run.
     */
    public UploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_upload, this, true);
        ButterKnife.bind(this);
        uploadLayout = this;
        setVisibility(View.VISIBLE);
    }

    /**
     * Unless ignoreUpload is set, this returns early when any non-null draft has a status other
     * than 16. Otherwise it sets the static flag and hides the panel. For example, drafts at 16
     * and 0 keep the panel open, while drafts at 16 and 16 close it.
     */
    private void tryCloseUploadView(boolean ignoreUpload) {
        if (!ignoreUpload && currentMonitorDraftList != null) {
            for (int i = 0; i < currentMonitorDraftList.size(); i++) {
                PublishDraft draft = currentMonitorDraftList.get(i);
                if (draft != null && draft.uploadStatus != 16) {
                    return;
                }
            }
        }
        useNormalStatus = true;
        updateUploadStatus(0);
    }

    /**
     * Old rows are cleared first so they stop observing their drafts, and then all are removed.
     * With a null or empty list no rows are built and validCount keeps its old value.
     */
    private void updateUploadList() {

        for (int i = 0; i < uploadListLayout.getChildCount(); i++) {
            if (uploadListLayout.getChildAt(i) instanceof DraftItem) {
                DraftItem draftItem = (DraftItem) uploadListLayout.getChildAt(i);
                draftItem.clearDraft();
            }
        }

        uploadListLayout.removeAllViews();
        if (currentMonitorDraftList != null && !currentMonitorDraftList.isEmpty()) {

            validCount = 0;
            for (final PublishDraft draft : currentMonitorDraftList) {
                DraftItem item = new DraftItem(getContext());
                item.setDraftItemListener(new DraftItem.DraftItemListener() {
                    @Override
                    public void onRetry() {
                        validCount--;
                        refreshValidCount(UploadView.this,false);
                    }

                    @Override
                    public void onDraftRemoved(PublishDraft temp) {
                        // The captured draft's status decides the outcome: 16 and 18 each show a
                        // toast when allowed and lower validCount, and any other status only
                        // removes the row. The count refresh and close check then run in every
                        // case.
                        currentMonitorDraftList.remove(temp);
                        uploadListLayout.removeView(item);
                        if (draft.uploadStatus == 16) {
                            if (canShowToast) {
                                ToastUtils.show(StringResources.getString2(R.string.common_str_1038));
                            }
                            validCount--;
                        } else if (draft.uploadStatus == 18) {
                            if (canShowToast) {
                                ToastUtils.show(StringResources.getString2(R.string.common_str_1098));
                            }
                            validCount--;

                            // The delete handler is called directly with a DraftRemovedEvent for this
                            // draft.
                            UploadView.this.onPostDelete(new DraftRemovedEvent(draft));
                        }

                        refreshValidCount(UploadView.this,false);
                        requestCloseUploadView(UploadView.this,false);
                    }

                    @Override
                    public void onDraftRestarted() {
                        validCount++;
                        refreshValidCount(UploadView.this,false);
                    }

                    @Override
                    public void onDraftUpdated(PublishDraft draft) {
                        // The rebuild is posted rather than run in place, because the DraftItem
                        // calling this is one of the rows the rebuild discards.
                        if (uploadListLayout != null) {
                            uploadListLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshUploadList(UploadView.this);
                                }
                            });
                        }
                    }
                });
                // The listener is set before setDraft, because setDraft may call onDraftRemoved at
                // once.
                item.setDraft(draft);
                validCount++;
                uploadListLayout.addView(item);
            }
            // The button number is refreshed once after all rows are added, not once per row.
            updateUploadValidCount(false);
        }
    }

    /**
     * Stores the status, then sets visibility and the fold button's behaviour for it; an unknown
     * value only updates the stored field. isUnregister overrides every case by hiding the view
     * afterward.
     */
    private void updateUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
        switch (uploadStatus) {
            case 0:
                setVisibility(View.GONE);
                break;
            case 1:
                setVisibility(View.VISIBLE);
                uploadFold.setImageDrawable(ColorUtils.getDrawable(R.drawable.icon_draft_upload_normal));
                // Folded: tapping the button expands the panel to status 2.
                uploadFold.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyUploadStatus(UploadView.this, 2);
                    }
                });
                uploadFoldNumber.setVisibility(View.VISIBLE);
                break;
            case 2:
                setVisibility(View.VISIBLE);
                // Expanded: the first touch on the panel or a tap on the button forces a count
                // refresh, removes this touch listener and hides the list. The force is needed
                // because updateUploadValidCount otherwise skips status 2.
                uploadLayout.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        refreshValidCount(UploadView.this,true);
                        uploadLayout.setOnTouchListener(null);
                        uploadListLayout.setVisibility(View.GONE);
                        return true;
                    }
                });
                uploadFold.setImageDrawable(ColorUtils.getDrawable(R.drawable.icon_draft_upload_fold));
                uploadFold.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshValidCount(UploadView.this,true);
                        uploadLayout.setOnTouchListener(null);
                        uploadListLayout.setVisibility(View.GONE);
                    }
                });
                uploadFoldNumber.setVisibility(View.GONE);
                uploadListLayout.setVisibility(View.VISIBLE);
                // After expanding, the panel closes at once if every monitored draft is at status
                // 16.
                tryCloseUploadView(false);
                break;
            case 3:
                setVisibility(View.VISIBLE);
                uploadFold.setImageDrawable(ColorUtils.getDrawable(R.drawable.icon_draft_upload_retry));
                uploadFold.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyUploadStatus(UploadView.this, 2);
                    }
                });
                uploadFoldNumber.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        if (isUnregister) {
            setVisibility(View.GONE);
        }
    }

    private void updateUploadValidCount(boolean isForce) {
        // Skipped while hidden, and while expanded unless forced, so that a count change does not
        // reopen a closed panel or fold an open list.
        // For example, a validCount of 2 shows "2" with status 1, and 0 or below switches to
        // status 3.
        if (uploadStatus != 0 && (uploadStatus != 2 || isForce)) {
            if (validCount > 0) {
                uploadFoldNumber.setText("" + validCount);
                updateUploadStatus(1);
            } else {
                uploadFoldNumber.setText("");
                updateUploadStatus(3);
            }
        }
    }

    /**
     * @param marginX 设置的是 marginRight
     * @param marginY 设置的是 marginBottom
     */
    public void setUploadFoldMargin(int marginX, int marginY) {
        // The margins are added to the current values rather than replacing them, so each call
        // shifts the views further. The button, the number and the list all get the same offsets
        // so they stay aligned.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) uploadFold.getLayoutParams();
        params.bottomMargin += marginY;
        params.rightMargin += marginX;
        uploadFold.requestLayout();

        params = (RelativeLayout.LayoutParams) uploadFoldNumber.getLayoutParams();
        params.bottomMargin += marginY;
        params.rightMargin += marginX;
        uploadFoldNumber.requestLayout();

        params = (RelativeLayout.LayoutParams) uploadListLayout.getLayoutParams();
        params.bottomMargin += marginY;
        params.rightMargin += marginX;
        uploadListLayout.requestLayout();
    }

    /**
     * 显示 取消发送后改为NORMAL
     */
    public void showNormal() {

        // onDraftSendingCancel sets the static flag just before calling this, so that path always
        // folds. In the folded branch the number is refreshed, or hidden when validCount is zero
        // or below.
        if (useNormalStatus) {
            updateUploadStatus(1);
            uploadListLayout.setVisibility(View.GONE);
            if (uploadFoldNumber != null) {
                if (validCount > 0) {
                    uploadFoldNumber.setText("" + validCount);
                } else {
                    uploadFoldNumber.setVisibility(View.GONE);
                }
            }
        } else {
            updateUploadStatus(2);
            uploadListLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        // Also sets the static flag, so the next open starts folded.
        useNormalStatus = true;
        updateUploadStatus(0);
    }

    /**
     * 永远都隐藏 and 永远不显示
     */
    public void setUnregister(boolean unregister) {
        // Takes effect on the next updateUploadStatus call, not at once.
        isUnregister = unregister;
    }

    public boolean isUnregister() {
        return isUnregister;
    }

    public void tryOpenUploadView() {
        // With no drafts the panel hides and any old rows are left in place. Otherwise the status
        // comes from the static flag, and then the rows are rebuilt, which may move the panel to
        // status 1 or 3 through the count refresh.
        currentMonitorDraftList = DraftManager.getInstance().getAllDrafts();
        if (currentMonitorDraftList == null || currentMonitorDraftList.isEmpty()) {
            updateUploadStatus(0);
        } else {
            if (useNormalStatus) {
                updateUploadStatus(1);
                uploadListLayout.setVisibility(View.GONE);
            } else {
                updateUploadStatus(2);
                uploadListLayout.setVisibility(View.VISIBLE);
            }
            updateUploadList();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        tryOpenUploadView();

        canShowToast = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void closeUploadView() {
        // Closes the panel whatever the draft statuses are, and mutes toasts while paused.
        tryCloseUploadView(true);
        canShowToast = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only events with enabled set have any effect: each draft with
     * the event's id is removed from the list and its rows from the layout, and then the count
     * refresh and close check run. Exceptions are printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDelete(DraftRemovedEvent event) {
        try {
            if (event != null && event.draft != null && CollectionUtils.isNotEmpty(currentMonitorDraftList)) {
                if (event.enabled) {
                    Iterator<PublishDraft> iterator = currentMonitorDraftList.iterator();
                    while (iterator.hasNext()) {
                        PublishDraft draft = iterator.next();
                        if (draft.draftId == event.draft.draftId) {

                            if (uploadListLayout.getChildCount() > 0) {
                                for (int i = 0; i < uploadListLayout.getChildCount(); i++) {
                                    View view = uploadListLayout.getChildAt(i);
                                    if (view instanceof DraftItem) {
                                        DraftItem item = (DraftItem) view;
                                        // Rows are matched by draft id, not by object identity, so
                                        // a row holding a different object with the same id is
                                        // removed too.
                                        if (item.draft != null && item.draft.draftId == draft.draftId) {
                                            uploadListLayout.removeView(item);
                                        }
                                    }
                                }
                            }
                            // Removing through the iterator keeps the loop valid while the list
                            // shrinks.
                            iterator.remove();
                            updateUploadValidCount(false);
                            tryCloseUploadView(false);
                        }
                    }
                }
            }
        } catch (Exception t) {
            t.printStackTrace();
        }
    }

}
