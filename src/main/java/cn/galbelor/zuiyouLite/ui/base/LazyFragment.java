/*
 * Runs initData once per fragment instance, the first time the fragment is both resumed and not
 * hidden. It pairs onVisible with onInvisible across resume and pause and across show and hide.
 * The shown flag makes each onVisible be followed by at most one onInvisible, from whichever of
 * onPause or onHiddenChanged comes first.
 */
package cn.galbelor.zuiyouLite.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A page that builds its views in initViews and loads its data the first time it is shown;
 * onVisible and onInvisible follow it on and off screen.
 */
public abstract class LazyFragment extends XBaseFragment {
    /**
     * This flag is set once and never cleared, so initData does not run again even if onCreateView
     * builds the views anew.
     */
    private boolean dataLoaded;
    private boolean shown;

    public abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData();

    /** The title a holding pager gives the page. */
    public void setDefaultFragmentTitle(String title) {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that resumes while hidden waits for onHiddenChanged(false) to report it.
        if (!isHidden() && !shown) {
            shown = true;
            if (!dataLoaded) {
                dataLoaded = true;
                initData();
            }
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && shown) {
            shown = false;
            onInvisible();
        } else if (!hidden && !shown && isResumed()) {
            shown = true;
            if (!dataLoaded) {
                dataLoaded = true;
                initData();
            }
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shown) {
            shown = false;
            onInvisible();
        }
    }
}
