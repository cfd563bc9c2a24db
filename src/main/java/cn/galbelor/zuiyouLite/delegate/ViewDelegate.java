package cn.galbelor.zuiyouLite.delegate;

/**
 * The pager title views pass themselves through identity in their constructors; it hands the
 * view back unchanged.
 */
public final class ViewDelegate {
    private ViewDelegate() {
    }

    public static <T> T identity(T view) {
        return view;
    }
}
