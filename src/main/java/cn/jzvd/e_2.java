package cn.jzvd;

public class e_2 implements a_2 {
    /**
     * Always returns the same instance held in the nested b_2.
     */
    public static a_2 e() {
        return b_2.a();
    }

    // Lazily initialized singleton holder.
    public static class b_2 {
        public static final e_2 a = new e_2();
        public static e_2 a() {
            return a;
        }
    }

    /**
     * All callbacks are empty, so reported events are dropped.
     */
    @Override
    public void a() {

    }

    @Override
    public void b(int bytesRead) {

    }

    @Override
    public void c(String uri, int statusCode, int timeSpentInMs, String callTag) {

    }

    @Override
    public void d(long offset) {

    }

    public long a = 0;
    public long b = 0;
}
