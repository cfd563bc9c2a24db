/*
 * Works out whether a fragment is really on screen and tells nested fragments when that changes.
 * The state kept in isRefreshable is true only when the parent is visible, isVisible is true and
 * the user visible hint is set. For a top-level fragment, the parent is the activity's resumed
 * state. For a nested fragment, it is the parent AbstractFragment's isRefreshable. Lifecycle, view
 * attach and detach, hidden, hint and parent events all go through checkVisibility. Any change
 * reaches pageObserver, which forwards it to child fragments that registered in onAttach.
 */
package cn.melsania.framework.app

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.fragment.FragmentVisibilityListener

abstract class AbstractFragment : Fragment(), View.OnAttachStateChangeListener,FragmentVisibilityListener {


    /**
     * Last value passed to setUserVisibleHint; it starts true so a fragment that never receives a
     * hint is not held invisible by it.
     */
    private  var isVisibleToUser: Boolean = true
    private  var isRefreshable: Boolean = false

    private var mParentFragment: AbstractFragment? = null
    /**
     * Child fragments register here from their onAttach; the list keeps duplicates, so a listener
     * added twice is notified twice.
     */
    private val mListener = ArrayList<FragmentVisibilityListener>()
    /**
     * Set true in onResume and false in onPause; used as the parent state only when there is no
     * parent AbstractFragment.
     */
    private var mParentActivityVisible : Boolean = false

    fun addOnVisibilityChangedListener(listener: FragmentVisibilityListener) {
        mListener.add(listener)
    }

    fun removeOnVisibilityChangedListener(listener: FragmentVisibilityListener) {
        mListener.remove(listener)
    }

    fun isRefreshable(): Boolean = isRefreshable

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? AbstractFragment)?.let {
            mParentFragment = it
            it.addOnVisibilityChangedListener(this)
        }
        view?.addOnAttachStateChangeListener(attachStateChangeListener)
        checkVisibility(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.addOnAttachStateChangeListener(attachStateChangeListener)
    }


    override fun onDetach() {
        mParentFragment?.removeOnVisibilityChangedListener(this)
        view?.removeOnAttachStateChangeListener(attachStateChangeListener)
        super.onDetach()
        // Runs after unregistering from the parent but before the link is cleared, so this recheck
        // still reads the parent's state.
        checkVisibility(false)
        mParentFragment = null
    }

    override fun onPause() {
        super.onPause()
        onActivityVisibilityChanged(false)
    }

    override fun onResume() {
        super.onResume()
        onActivityVisibilityChanged(true)
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onStop() {
        super.onStop()
    }

    /**
     * 可见性改变时调用，并通知所有监听者。可通过 isRefreshable 获取该值用于判断是否可见。
     *
     * @see isRefreshable 是否可见
     */
    @CallSuper
    open fun pageObserver(visible: Boolean) {
        mListener.forEach {
            it.onFragmentVisibilityChanged(visible)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser

        checkVisibility(isVisibleToUser)

    }

    private fun checkVisibility(exceptValue: Boolean) {
        // An event that agrees with the current state is ignored: with isRefreshable true, a later
        // checkVisibility(true) returns here without recomputing.
        if (exceptValue == isRefreshable) return
        if (mParentFragment == null) {
            setVisibility(superParentActivityVisible(), exceptValue)
        } else {
            setVisibility(superParentFragmentVisible(), exceptValue)
        }
    }

    private fun setVisibility(parentVisible: Boolean, exceptValue: Boolean) {
        // Example: activity resumed and isVisible true but the hint false gives false, so the
        // fragment counts as not visible.
        val newState = parentVisible && super.isVisible() && isVisibleToUser

        val currentView = view
        // When a view exists but has no window yet and visibility is expected, focus is requested;
        // if that fails, a one-shot window focus listener rechecks with true once the window gains
        // focus.
        if (currentView != null && currentView.windowToken == null && exceptValue) { // 未填充窗口
            currentView.requestFocus()
            if (!currentView.hasFocus()) {
                val vto = currentView.viewTreeObserver
                val wfcl = object : ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        if (hasFocus) {
                            this@AbstractFragment.checkVisibility(true)
                            currentView.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                        }
                    }

                }

                vto.addOnWindowFocusChangeListener(wfcl)
            }
        }

        // Listeners are called only on a real change, so repeated events with the same outcome
        // produce no callback.
        if (newState != isRefreshable) {
            isRefreshable = newState
            pageObserver(isRefreshable)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        checkVisibility(true)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        checkVisibility(false)
    }

     override fun onFragmentVisibilityChanged(visible: Boolean) {
         checkVisibility(visible)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        checkVisibility(!hidden)
    }

    private val attachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            checkVisibility(true)
        }

        override fun onViewDetachedFromWindow(v: View) {
            checkVisibility(false)
        }

    }

    private fun superParentFragmentVisible(): Boolean {
        return mParentFragment!!.isRefreshable()
    }

    private fun superParentActivityVisible(): Boolean {
        return mParentActivityVisible
    }

    private fun onActivityVisibilityChanged(visible: Boolean) {
        mParentActivityVisible = visible
        checkVisibility(visible)
    }

}
