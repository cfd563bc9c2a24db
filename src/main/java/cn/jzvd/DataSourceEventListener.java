package cn.jzvd;

/**
 * Receives each connection event and byte count reported by ReportingHttpDataSource.
 */
public interface DataSourceEventListener {
    void onClose();
    void onRead(int bytesRead);
    void onOpen(String url, int status, int timeSpentMs, String callTag);
    void onReadOffset(long offset);
}
