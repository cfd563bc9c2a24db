/*
 * Shows one PublishDraft as a row with an icon, a progress bar and cancel and retry controls, and
 * keeps the row in step with the draft by observing it. setDraft registers the item as an
 * Observer. Each notification runs update, which posts refreshDraftItem to the view's queue so the
 * icon, panels and progress are redrawn from the draft's fields. Status changes and taps are
 * reported upward through DraftItemListener, while removals are also posted on EventBus and the
 * draft is dropped from the pending-comment list. Asking to cancel an upload folds the UploadView
 * found three parents up before a confirmation dialog opens.
 */
package cn.galbelor.zuiyouLite.draft;


import livebus.LiveDataBus;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.comment.CommentManager;

import app.messages.DraftRemovedEvent;
import app.messages.CommentSendStateEvent;

import app.publish.draft.PublishDraft;

import app.resource.StringResources;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbelor.zuiyouLite.common.DraftUploadManager;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.widget.HorizontalProgressView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.Observable;
import java.util.Observer;

import sg.selsavik.R;

import util.ColorUtils;
import util.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * UploadView builds rows with the one-argument constructor. The constructor chain inflates and
 * binds the layout, so every bound field is set before setDraft can be called.
 */
public class DraftItem extends LinearLayout implements Observer {

    @BindView(R.id.draft_retry_layout)
    View draftRetryLayout;
    @BindView(R.id.draft_icon)
    WebImageView draftIcon;
    @BindView(R.id.loading_cancel)
    TextView loadingCancel;
    @BindView(R.id.draft_progress_layout)
    View draftProgressLayout;
    @BindView(R.id.draftItemLayout)
    View draftItemLayout;
    @BindView(R.id.processView)
    HorizontalProgressView progressView;
    /**
     * Null until setDraft and again after clearDraft. Observer registration follows this field, so
     * change it only through those two methods, or this item stays attached to an old draft.
     */
    public PublishDraft draft;
    @BindView(R.id.progressDesc)
    TextView progressDesc;
    @BindView(R.id.draft_cancel)
    View draftCancel;

    /**
     * Optional. Each callback site checks it for null, so an item without a listener only updates
     * its own views.
     */
    public DraftItemListener listener;

    /**
     * UploadView implements these callbacks to adjust its count and to rebuild or trim its list.
     */
    public interface DraftItemListener {
        void onRetry();
        void onDraftRemoved(PublishDraft draft);
        void onDraftRestarted();
        void onDraftUpdated(PublishDraft draft);
    }

    public  DraftItem(Context context) {
        this(context, null);
    }

    public DraftItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraftItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * This and applyUploadStatus are static forwarders to the private setters; the Runnable posted
     * by refreshDraftItem calls them.
     */
    public static void applyDraftIcon(DraftItem item, PublishDraft draft){
        item.setDraftIcon(draft);
    }

    public static void applyUploadStatus(DraftItem item, int status){
        item.setUploadStatus(status);
    }

    /**
     * Only the first media is used. Type 3 gets a fixed voice drawable, and any other type loads
     * its display URI through loadDraftImage. Nothing changes for a null draft, a null or empty
     * media list, or an unbound icon view.
     */
    private void setDraftIcon(PublishDraft draft) {
        if (draft == null || draft.medias == null || draft.medias.isEmpty() || draftIcon == null) {
            return;
        }
        if (draft.medias.get(0).type == 3) {
            draftIcon.setImageDrawable(ColorUtils.getDrawable(R.drawable.ic_publish_voice));
        } else {
            loadDraftImage(draftIcon, draft.medias.get(0));
        }
    }

    /**
     * Maps the draft's status to which panels show. Statuses 1 and 0 show the progress panel and
     * the cancel button with different text, 17 shows the retry panel and calls onRetry, and 16
     * only reports the draft as removed. Any other value leaves the views as they were.
     * refreshDraftItem runs this on every notification, so onRetry and onDraftRemoved can fire
     * more than once for the same status.
     */
    private void setUploadStatus(int status) {
        switch (status) {
            case 1:
                draftProgressLayout.setVisibility(View.VISIBLE);
                loadingCancel.setVisibility(View.VISIBLE);
                draftRetryLayout.setVisibility(View.GONE);
                progressDesc.setText(StringResources.getString2(R.string.draftitem_1001));
                break;
            case 0:
                draftProgressLayout.setVisibility(View.VISIBLE);
                loadingCancel.setVisibility(View.VISIBLE);
                draftRetryLayout.setVisibility(View.GONE);
                progressDesc.setText(StringResources.getString2(R.string.draftitem_1002));
                break;
            case 17:
                draftProgressLayout.setVisibility(View.GONE);
                loadingCancel.setVisibility(View.GONE);
                draftRetryLayout.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onRetry();
                }
                break;
            case 16:
                if (listener != null) {
                    listener.onDraftRemoved(draft);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels the draft's uploads, removes it from DraftManager, sets status 18, forces the
     * removal callbacks, releases the draft and then announces a send-state event with code 3.
     * Status 18 must be set before removeDraft(true), because UploadView's onDraftRemoved reads it
     * to choose its toast and to remove the draft by id.
     */
    public final void resendDraft() {
        if (draft != null) {
            DraftUploadManager.instance.cancelUploads(draft);
            DraftManager.getInstance().removeDraft(draft);
            draft.uploadStatus = 18;
            removeDraft(true);
            DraftUploadManager.instance.releaseDraft(draft);
            EventBus.getDefault().post(new CommentSendStateEvent(draft, draft.draftId, 3));

            // The same kind of event is also set on the named LiveData channel, so observers of
            // either bus are told; a separate event object is built for each bus.
            LiveDataBus.getInstance().getChannel("event_on_comment_send_state_change")
                    .setValue(new CommentSendStateEvent(draft, draft.draftId, 3));
        }
    }

    /**
     * The removal steps run only if DraftManager reports that discarding the paused draft
     * succeeded, or if isForce skips that result. Both the listener and EventBus are told, so
     * UploadView can handle one removal twice, once directly and once through onPostDelete.
     */
    public final void removeDraft(boolean isForce) {
        if (DraftManager.getInstance().discardPaused(draft.draftId) || isForce) {
            if (listener != null) {
                listener.onDraftRemoved(draft);
            }
            EventBus.getDefault().post(new DraftRemovedEvent(draft));
            CommentManager.removeById(draft.draftId, CommentManager.getInstance().getPendingComments());
        }
    }

    /**
     * deleteObservers detaches every observer of the draft, not only this item. UploadView calls
     * this on each old row before it rebuilds the list.
     */
    public void clearDraft() {
        if (draft != null) {
            draft.deleteObservers();
            draft = null;
        }
    }

    public final void initView() {
        // ButterKnife.bind must run after inflation and before the colour filter, since draftIcon
        // is null until it is bound.
        LayoutInflater.from(getContext()).inflate(R.layout.item_post_draft, this, true);
        ButterKnife.bind(this);
        draftIcon.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
    }

    @OnClick(R.id.draft_cancel)
    public void onDraftCancel() {
        if (draft != null) {
            removeDraft(false);
        }
    }

    @OnClick(R.id.draftItemLayout)
    public void onDraftItemLayout() {
        // Only a draft with status 17 reacts to a tap. The DraftRemovedEvent and pending-comment cleanup
        // run only when a listener is set.
        if (draft != null && 17 == draft.uploadStatus) {
            if (DraftManager.getInstance().restoreDraft(draft.draftId)) {
                if (listener != null) {
                    listener.onDraftRestarted();
                    EventBus.getDefault().post(new DraftRemovedEvent(draft));
                    CommentManager.removeById(draft.draftId, CommentManager.getInstance().getPendingComments());
                }
            }
        }
    }

    @OnClick(R.id.loading_cancel)
    public void onDraftSendingCancel() {
        // Any throwable from the parent walk or from building the dialog is printed and swallowed.
        try {
            if(getParent() != null && getParent().getParent()!= null){
                if(getParent().getParent().getParent() instanceof UploadView){
                    UploadView uploadView = (UploadView) getParent().getParent().getParent();
                    // The flag is static, so it affects every UploadView; it makes showNormal take
                    // the folded branch.
                    UploadView.useNormalStatus = true;
                    uploadView.showNormal();
                }
            }
            // Confirming calls onDraftCancelConfirmed, while the cancel button, back and a touch
            // outside only dismiss the dialog.
            new CommonDialog.Builder(getContext())
                    .setView(R.layout.dialog_verify)
                    .putText(R.id.dialog_title,StringResources.getString2(R.string.dialog_title))
                    .putText(R.id.dialog_msg, StringResources.getString2(R.string.draft_cancel_tip_content))
                    .putText(R.id.dialog_confirm,StringResources.getString2(R.string.draft_cancel_tip_ok))
                    .putText(R.id.dialog_cancel, StringResources.getString2(R.string.draft_cancel_tip_cancel))
                    .setCanceledOnTouchOutside(true)
                    .setClickListener(R.id.dialog_confirm, view -> this.onDraftCancelConfirmed(view))
                    .addDismissId(R.id.dialog_cancel)
                    .setCancelable(true)
                    .show();

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Any status other than 16 goes through resendDraft, which removes the draft. draft is
     * dereferenced without a check here, so it must still be set when the dialog is confirmed.
     */
    public final void onDraftCancelConfirmed(View view){
        if (draft.uploadStatus != 16) {
            resendDraft();
        } else {
            // status 16: only show the cancel-success tip
            ToastUtils.showText(StringResources.getString2(R.string.draft_cancel_tip_cancel_suc));
        }
    }

    /**
     * Decodes the media's display URI at no more than 240 by 240 pixels, with local thumbnail
     * previews and progressive rendering. The old controller is passed so the view can reuse it.
     * Animations do not auto-play and tap-to-retry is off.
     */
    public final void loadDraftImage(WebImageView simpleDraweeView, LocalMedia draftmedia) {
        int maxSize = 240;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(draftmedia.getDisplayUri())
                .setResizeOptions(new ResizeOptions(maxSize, maxSize))
                .setLocalThumbnailPreviewsEnabled(true)
                .setProgressiveRenderingEnabled(true)
                .setRequestPriority(Priority.MEDIUM)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(simpleDraweeView.getController())
                .setImageRequest(request)
                .setAutoPlayAnimations(false)
                .setTapToRetryEnabled(false)
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * All observers of the previous draft are removed first. A draft already at status 16 is not
     * observed and is only reported as removed; any other draft is observed and drawn at once. The
     * argument must not be null.
     */
    public void setDraft(PublishDraft draft) {
        if (this.draft != null) {
            this.draft.deleteObservers();
        }

        this.draft = draft;
        if (draft.uploadStatus == 16) {
            if (listener != null) {
                listener.onDraftRemoved(draft);
            }
        } else {
            this.draft.addObserver(this);
            refreshDraftItem();
        }
    }

    public void setDraftItemListener(DraftItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void update(Observable observable, Object o) {

        refreshDraftItem();

        if (draft != null && draft.uploadStatus == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (draft != null && listener != null) {
                        listener.onDraftUpdated(draft);
                    }
                }
            });
        }
    }


    /**
     * Does nothing unless the item is VISIBLE, so a hidden row keeps stale views until a later
     * notification. The posted Runnable checks draft again, since it may be cleared before the
     * Runnable runs.
     */
    public final void refreshDraftItem() {
        if (getVisibility() == View.VISIBLE) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (draft != null) {

                        applyDraftIcon(DraftItem.this, draft);

                        applyUploadStatus(DraftItem.this, draft.uploadStatus);

                        progressView.setProgress(draft.uploadProgress);

                    }
                }
            });
        }
    }
}
