package app.audio2;

/**
 * Where a clip lies on the main track, in milliseconds.
 */
public class ClipInfo {
    public long start;
    public long end;

    public ClipInfo(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
