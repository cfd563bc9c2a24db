package app.stats.model;

/**
 * Plain data holder. durationMs is not computed from startTime and endTime here, so it must be set
 * on its own.
 */
public class Record {
    public String label;  // 标签名：如 onCreate
    public long startTime;    // 开始时间（ms）
    public long endTime;  // 结束时间（ms）
    public long durationMs;   // 耗时时长：ms
    public long total; // 总耗时
    public long count; // 总次数
}
