package app.cdnprobe;

/**
 * One probe of a CDN URL, run by the probe executor.
 */
public interface ProbeTask {
    void setUrl(String url);

    void execute();
}
