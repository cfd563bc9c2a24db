package cn.jzvd;

/**
 * Not the singleton holder of DataSourceEventSink; that class uses its own nested Holder.
 */
public class b_2 {
}
