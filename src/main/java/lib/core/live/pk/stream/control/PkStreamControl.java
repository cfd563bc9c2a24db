package lib.core.live.pk.stream.control;

import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel;

import com.zego.common.ZGManager;

/**
 * The anchor's PK streams: plays the other anchor's stream beside our own while a PK runs.
 */
public class PkStreamControl {

    private LivePkViewModel viewModel;
    private String otherStreamId;
    private String pkStreamId;

    public void setViewModel(LivePkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public LivePkViewModel getViewModel() {
        return viewModel;
    }

    /** The mixed PK stream's id ("ownSid_otherSid"). */
    public void setPkStreamId(String pkStreamId) {
        this.pkStreamId = pkStreamId;
    }

    public String getPkStreamId() {
        return pkStreamId;
    }

    /** Plays the other anchor's stream (named by its sid) in the PK player view. */
    public void startPkPlay(String otherSid, Object view, long ownSid) {
        startPkStream(otherSid, view);
    }

    public void stopPkPlay(String otherSid) {
        if (otherSid != null && otherSid.equals(otherStreamId)) {
            stopPkStream();
        }
    }

    public void startPkStream(String streamId, Object view) {
        stopPkStream();
        otherStreamId = streamId;
        ZGManager.sharedInstance().api().startPlayingStream(streamId, view);
    }

    public void stopPkStream() {
        if (null != otherStreamId) {
            ZGManager.sharedInstance().api().stopPlayingStream(otherStreamId);
            otherStreamId = null;
        }
    }
}
