package exportlistener;

/**
 * Hears how an export of the edited video goes.
 */
public interface ExportProgressListener {
    void onExportFinished(boolean isSuccess, int width, int height);

    void onExportProgress(long current, long total);
}
