package lib.core.live.publish;

import android.opengl.GLSurfaceView;

import cn.galbelor.live.net.data.VideoParameterModel;

import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;

import lib.core.live.pk.stream.control.PkStreamControl;

/**
 * The anchor's capture and publishing: camera preview, stream room login, the published stream.
 */
public interface PublishControl {

    void setPkControl(PkStreamControl pkControl);

    void setPreviewView(GLSurfaceView previewView);

    void setVideoParameter(VideoParameterModel parameter);

    void switchCamera();

    void loginRoom(String roomId, String roomName, IZegoLoginCompletionCallback callback);

    void startPublish(String streamId, String title, int flag);

    void stopPublish();

    boolean isPublishing();

    void resume();

    void pause();

    void release();

    /** The anchor's room hub that the stream serves. */
    void setInteractionControl(lib.core.live.room.control.PublishInteractionContentControl interactionControl);
}
