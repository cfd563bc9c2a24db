/*
 * Drives the shared ZGManager engine for the anchor's preview, camera, room login and publishing.
 * The streamId field also works as the publishing flag: startPublish sets it and stopPublish
 * clears it. Because of that, isPublishing answers from it and a repeated stopPublish does
 * nothing. The PK control and preview view are set through setters, and release undoes them in
 * order.
 */
package lib.core.live.publish;

import android.opengl.GLSurfaceView;

import cn.galbelor.live.net.data.VideoParameterModel;

import com.zego.common.ZGManager;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;

import lib.core.live.pk.stream.control.PkStreamControl;

/**
 * Publishes through the Zego engine shared by ZGManager.
 */
public class PublishControlImpl implements PublishControl {

    private PkStreamControl pkControl;
    private GLSurfaceView previewView;
    private VideoParameterModel videoParameter;
    private boolean frontCamera = true;
    private String streamId;
    private lib.core.live.room.control.PublishInteractionContentControl interactionControl;

    /**
     * The engine is looked up again on each call rather than stored in a field.
     */
    private ZegoLiveRoom api() {
        return ZGManager.sharedInstance().api();
    }

    @Override
    public void setPkControl(PkStreamControl pkControl) {
        this.pkControl = pkControl;
    }

    @Override
    public void setPreviewView(GLSurfaceView previewView) {
        this.previewView = previewView;
        api().setPreviewView(previewView);
        // Setting the view also starts the preview at once.
        api().startPreview();
    }

    @Override
    public void setVideoParameter(VideoParameterModel parameter) {
        this.videoParameter = parameter;
    }

    public VideoParameterModel getVideoParameter() {
        return videoParameter;
    }

    @Override
    public void switchCamera() {
        // The camera starts on the front side, so the first call switches to the back camera.
        frontCamera = !frontCamera;
        api().setFrontCam(frontCamera);
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    @Override
    public void loginRoom(String roomId, String roomName, IZegoLoginCompletionCallback callback) {
        api().loginRoom(roomId, 1, callback);
    }

    @Override
    public void startPublish(String streamId, String title, int flag) {
        this.streamId = streamId;
        api().startPublishing(streamId, title, flag);
    }

    @Override
    public void stopPublish() {
        // The other anchor's PK stream is stopped along with our own, so it does not keep playing
        // after we stop publishing.
        if (null != pkControl) {
            pkControl.stopPkStream();
        }
        if (null != streamId) {
            api().stopPublishing();
            streamId = null;
        }
    }

    @Override
    public boolean isPublishing() {
        return null != streamId;
    }

    @Override
    public void resume() {
        // Resume does nothing until a preview view has been set. The preview is restarted after
        // the surface resumes.
        if (null != previewView) {
            previewView.onResume();
            api().startPreview();
        }
    }

    @Override
    public void pause() {
        if (null != previewView) {
            previewView.onPause();
        }
    }

    @Override
    public void release() {
        // Publishing stops before the preview stops and the room is left.
        stopPublish();
        api().stopPreview();
        api().logoutRoom();
        previewView = null;
        interactionControl = null;
    }

    @Override
    public void setInteractionControl(lib.core.live.room.control.PublishInteractionContentControl interactionControl) {
        this.interactionControl = interactionControl;
    }
}
