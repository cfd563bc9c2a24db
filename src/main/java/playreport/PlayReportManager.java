/*
 * Pairs the start of a video play with its end by image id. The event calls store a PlayEvent in a
 * map keyed by image id. The timed report removes it, builds the JSON body and sends it on the io
 * scheduler, ignoring the result. The map is guarded by the manager's lock, and building and
 * sending happen outside it.
 */
package playreport;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.log.VideoInfoReporter;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * Video play reports. A play starts with one of the event calls (report(PlayEvent) and its other
 * names), which remembers the event under its image id; the report with the played time sends that
 * event with the position and played seconds to /stat/video through VideoInfoReporter, once.
 */
public class PlayReportManager {

    private static final PlayReportManager INSTANCE = new PlayReportManager();

    /**
     * Holds at most one pending event per image id; a later start for the same image replaces the
     * earlier one. An event whose report never comes stays here.
     */
    private final Map<Long, PlayEvent> events = new HashMap<>();
    private VideoInfoReporter reporter;

    public static PlayReportManager getInstance() {
        return INSTANCE;
    }

    public static class PlayEvent {
        public final long imageId;
        @Nullable
        public final PostDataBean post;
        public final boolean autoPlay;
        public final long videoDuration;
        public final String from;
        public final String type;
        public final String referType;
        public final String fromType;

        /**
         * referType and fromType stay null, and null ones are left out of the report.
         */
        public PlayEvent(long imageId, @Nullable PostDataBean post, boolean autoPlay, long videoDuration, String from, String type) {
            this(imageId, post, autoPlay, videoDuration, from, type, null, null);
        }

        /**
         * The int duration is widened to long, so both argument types reach the same full
         * constructor.
         */
        public PlayEvent(long imageId, @Nullable PostDataBean post, boolean autoPlay, int videoDuration, String from, String type) {
            this(imageId, post, autoPlay, (long) videoDuration, from, type, null, null);
        }

        public PlayEvent(long imageId, @Nullable PostDataBean post, boolean autoPlay, long videoDuration, String from, String type,
                         String referType, String fromType) {
            this.imageId = imageId;
            this.post = post;
            this.autoPlay = autoPlay;
            this.videoDuration = videoDuration;
            this.from = from;
            this.type = type;
            this.referType = referType;
            this.fromType = fromType;
        }
    }

    /**
     * A null event is ignored.
     */
    public synchronized void report(PlayEvent event) {
        if (event != null) {
            events.put(event.imageId, event);
        }
    }

    /**
     * This and the next four methods each only pass the event to report(PlayEvent).
     */
    public void onListStart(PlayEvent event) {
        report(event);
    }

    public void track(PlayEvent event) {
        report(event);
    }

    public void reportEvent(PlayEvent event) {
        report(event);
    }

    public void startReport(PlayEvent event) {
        report(event);
    }

    public void reportStart(PlayEvent event) {
        report(event);
    }

    /**
     * Sends the play of imageId that an event call started; does nothing when none did.
     */
    public void report(long imageId, long duration, long position, long playedSeconds, long totalPlayedSeconds) {
        PlayEvent event;
        // Removing the event under the lock means each play is sent at most once. A second report
        // for the same image id, or one that races it, finds nothing and returns.
        synchronized (this) {
            event = events.remove(imageId);
        }
        if (event == null) {
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            // A play with no post reports pid 0.
            jo.put("pid", event.post == null ? 0 : event.post.postId);
            jo.put("imgid", event.imageId);
            // auto is sent as 1 for an automatic play and 0 otherwise.
            jo.put("auto", event.autoPlay ? 1 : 0);
            jo.put("vdur", event.videoDuration);
            jo.put("dur", duration);
            jo.put("pos", position);
            jo.put("playdur", playedSeconds);
            jo.put("ptime", totalPlayedSeconds);
            jo.put("from", event.from);
            jo.put("type", event.type);
            if (event.referType != null) {
                jo.put("refer", event.referType);
            }
            if (event.fromType != null) {
                jo.put("from_type", event.fromType);
            }
        } catch (JSONException e) {
            // The event is already removed, so a failure to build the body drops this play for
            // good.
            return;
        }
        // Created on the first send and reused for later ones.
        if (reporter == null) {
            reporter = new VideoInfoReporter();
        }
        // Runs on an io thread; the result and any error are ignored, so a failed send is not
        // tried again.
        reporter.reportVideoInfo(jo)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                    }
                });
    }

    /**
     * This and reportPlayProgress only pass their arguments to the timed report.
     */
    public void reportPlay(long imageId, long duration, long position, long playedSeconds, long totalPlayedSeconds) {
        report(imageId, duration, position, playedSeconds, totalPlayedSeconds);
    }

    public void reportPlayProgress(long imageId, long duration, long position, long playedSeconds, long totalPlayedSeconds) {
        report(imageId, duration, position, playedSeconds, totalPlayedSeconds);
    }
}
