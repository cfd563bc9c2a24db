/*
 * Base fragment that works out whether it is really visible and tells one listener when that
 * changes. Visibility needs the fragment's own isVisible, the user-visible hint, and either the
 * host activity being resumed or, for a nested fragment, the parent BaseFragment's own computed
 * visibility. A child registers as its parent's listener on attach, so each parent change reaches
 * the child through pageObserver and onFragmentVisibilityChanged. It also binds views with
 * ButterKnife in onViewCreated, unbinds in onDestroyView and logs pause and resume.
 */
package cn.galbelor.zuiyouLite.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import stat.foreground.HasStatTraceContext;
import stat.foreground.StatTraceContext;

import app.fragment.FragmentVisibilityListener;
import app.stats2.FragmentLogger;

/**
 * 基础Fragment
 */
@Deprecated
public abstract class BaseFragment extends Fragment implements
        View.OnAttachStateChangeListener,
        FragmentVisibilityListener,
        HasStatTraceContext
{

    private StatTraceContext statTraceContext;
    /**
     * Holds one listener only; a later child's registration replaces an earlier one.
     */
    private FragmentVisibilityListener mListener;
    private BaseFragment mParentFragment;

    /**
     * Updated from onResume and onPause through onActivityVisibilityChanged.
     */
    private boolean mParentActivityVisible = false;
    private boolean mVisible = false;
    /**
     * True by default, so a fragment that never receives a hint still counts as visible.
     */
    private boolean isVisibleToUser = true;

    private Unbinder unbinder;

    public BaseFragment() {
        statTraceContext = new StatTraceContext(getContext());
    }

    /**
     * The argument is only compared with mVisible, so an event that already matches the current
     * state returns without recomputing; for example, onViewAttachedToWindow passes true while
     * mVisible is true and nothing happens.
     */
    private void checkVisibility(boolean mParentVisible) {
        if (mParentVisible == mVisible) {
            return;
        }

        // A nested fragment takes its parent's last computed visibility instead of the activity
        // flag.
        boolean parentVisible = mParentFragment == null ? mParentActivityVisible : mParentFragment.isRefreshable();

        // All three conditions must hold: after onPause, mParentActivityVisible is false, so
        // visible turns false, mVisible flips, and pageObserver(false) runs.
        boolean visible = super.isVisible() && parentVisible && isVisibleToUser;
        if (visible == mVisible) {
            return;
        }

        mVisible = visible;
        pageObserver(mVisible);
    }

    public String getStatSrc() {
        return null;
    }

    /**
     * Returns the last computed visibility, which child fragments read as their parent's state.
     */
    public boolean isRefreshable() {
        return mVisible;
    }

    public void onActivityVisibilityChanged(boolean visibility) {
        mParentActivityVisible = visibility;
        checkVisibility(visibility);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        // Only a BaseFragment parent is tracked; other parents leave mParentFragment null, so the
        // activity flag is used.
        if (fragment instanceof BaseFragment) {
            mParentFragment = (BaseFragment) fragment;
            mParentFragment.setOnVisibilityChangedListener(this);
        }

        checkVisibility(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentLogger.logFragmentAttach(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        // The registration is removed from the parent before it is dropped, so the parent stops
        // calling into this fragment.
        if (mParentFragment != null) {
            mParentFragment.setOnVisibilityChangedListener(null);
        }
        super.onDetach();
        checkVisibility(false);
        mParentFragment = null;
    }

    @Override
    public void onFragmentVisibilityChanged(boolean visibility) {
        checkVisibility(visibility);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibility(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentLogger.logFragmentPause(this);
        onActivityVisibilityChanged(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentLogger.logFragmentResume(this);
        onActivityVisibilityChanged(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        checkVisibility(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attach and detach of the root view feed back into checkVisibility.
        view.addOnAttachStateChangeListener(this);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        FragmentLogger.logFragmentDetach(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Kept on detach: a pager attaches a cached page's view again after resuming its fragment.
        checkVisibility(false);
    }

    @CallSuper
    public void pageObserver(boolean refreshable) {
        if (mListener != null) {
            mListener.onFragmentVisibilityChanged(refreshable);
        }
    }

    public void setOnVisibilityChangedListener(FragmentVisibilityListener listener) {
        mListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The hint is stored before checking, so checkVisibility reads the new value.
        checkVisibility(isVisibleToUser);
    }

    @Override
    public StatTraceContext getStatTraceContext() {
        return statTraceContext;
    }
}
