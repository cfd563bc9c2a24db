package lib.live.core.stream.publisher

import android.view.View
import cn.galbelor.live.net.data.VideoParameterModel

/**
 * Sends the member's own camera and microphone as a stream of a room (a fan on a call), and
 * tells its listener what the stream does: 2 when the preview is ready, 4 when publishing, 6 when
 * stopped. The camera and sound are a device: here their state is kept and reported, nothing is captured.
 */
class StreamPublisher {

    /** What a publisher reports. */
    open class PublisherListener {
        open fun onPublisherEvent(publisher: StreamPublisher, what: Int, param: Any?) {}
        open fun onPublisherStateChanged(publisher: StreamPublisher, status: Int) {}
    }

    /** The camera: on or off, front or back. */
    class VideoController {
        var enabled = true
            private set
        var isFrontCamera = true
            private set

        fun setEnabled(enabled: Boolean) { this.enabled = enabled }

        fun switchCamera() { isFrontCamera = !isFrontCamera }
    }

    /** The microphone: muted or not. */
    class AudioController {
        var muted = false
            private set

        fun setMuted(muted: Boolean) { this.muted = muted }
    }

    private val video = VideoController()
    private val audio = AudioController()
    private var listener: PublisherListener? = null
    private var view: View? = null
    var roomId: String? = null
        private set
    var roomName: String? = null
        private set
    var streamId: String? = null
        private set
    var mode = 0
        private set
    var params: VideoParameterModel? = null
        private set
    var previewing = false
        private set
    var publishing = false
        private set

    fun videoController() = video

    fun audioController() = audio

    fun setListener(listener: PublisherListener?) { this.listener = listener }

    fun setView(view: View?) { this.view = view }

    fun setRoomId(roomId: String?) { this.roomId = roomId }

    fun setRoomId(roomId: Long) { this.roomId = roomId.toString() }

    fun setRoomName(roomName: String?) { this.roomName = roomName }

    fun setStreamId(streamId: String) { this.streamId = streamId }

    fun setMode(mode: Int) { this.mode = mode }

    fun setParams(params: VideoParameterModel?) { this.params = params }

    fun startPreview() {
        previewing = true
        listener?.onPublisherStateChanged(this, 2)
    }

    fun stopPreview() { previewing = false }

    fun pausePreview() { previewing = false }

    fun resumePreview() { previewing = true }

    fun startPublishing() {
        publishing = true
        listener?.onPublisherStateChanged(this, 4)
    }

    fun stopPublishing() {
        publishing = false
        listener?.onPublisherStateChanged(this, 6)
    }

    fun closeStream() = stopPublishing()

    fun release() {
        stopPublishing()
        stopPreview()
        listener = null
        view = null
    }
}
