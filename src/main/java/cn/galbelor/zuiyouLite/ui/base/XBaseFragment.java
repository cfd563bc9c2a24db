package cn.galbelor.zuiyouLite.ui.base;

/**
 * The fragment base of the app's pages: BaseFragment's visibility tracking, the page's stat tag,
 * and whether the fragment is gone.
 */
public abstract class XBaseFragment extends BaseFragment {
    private boolean destroyed;

    /** The tag the page's stats carry; pages that report their own override it. */
    public String getPageTag() {
        return getStatSrc();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /** True once the fragment is destroyed or no longer has its activity. */
    public boolean isDestroyed() {
        return destroyed || getActivity() == null || getActivity().isFinishing();
    }
}
