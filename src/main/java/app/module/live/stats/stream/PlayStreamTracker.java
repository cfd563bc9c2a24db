package app.module.live.stats.stream;

import android.os.SystemClock;
import android.util.Log;

/**
 * Measures a room's stream: from asking for it (begin) to its first playing (onPlaying), for the
 * session, stream and room type it belongs to.
 */
public class PlayStreamTracker {

    private static final String TAG = "live_stream";
    private boolean started;
    private long beginAt = -1;
    private int from;
    private long sid;
    private long sessionId;
    private String streamId;
    private int roomType;

    public void start() {
        started = true;
    }

    /** from: 1 entering, 2 switching; sid the room. */
    public void begin(int from, long sid) {
        this.from = from;
        this.sid = sid;
        beginAt = SystemClock.elapsedRealtime();
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setStreamId(Object streamId) {
        this.streamId = String.valueOf(streamId);
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void onPlaying() {
        if (!started || beginAt < 0) return;
        Log.i(TAG, "room " + sid + " session " + sessionId + " stream " + streamId + " type " + roomType
                + " from " + from + " played after " + (SystemClock.elapsedRealtime() - beginAt) + "ms");
        beginAt = -1;
    }

    public void end() {
        beginAt = -1;
    }
}
