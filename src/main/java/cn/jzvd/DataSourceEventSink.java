/*
 * Gives one shared listener for connection and read events. Each callback here has an empty body,
 * so events reported to it have no effect.
 */
package cn.jzvd;

public class DataSourceEventSink implements DataSourceEventListener {
    /**
     * Always returns the same instance held in the nested Holder.
     */
    public static DataSourceEventListener getInstance() {
        return Holder.get();
    }

    // Lazily initialized singleton holder.
    public static class Holder {
        /**
         * Created when the Holder class is first used, which happens on the first getInstance
         * call.
         */
        public static final DataSourceEventSink INSTANCE = new DataSourceEventSink();
        public static DataSourceEventSink get() {
            return INSTANCE;
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onRead(int bytesRead) {

    }

    @Override
    public void onOpen(String uri, int statusCode, int timeSpentInMs, String callTag) {

    }

    @Override
    public void onReadOffset(long offset) {

    }

    public long a = 0;
    public long b = 0;
}
