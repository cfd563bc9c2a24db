package cn.jzvd;

/**
 * Receives each connection event and byte count reported by c_2.
 */
public interface a_2 {
    void a();
    void b(int bytesRead);
    void c(String url, int status, int timeSpentMs, String callTag);
    void d(long offset);
}
