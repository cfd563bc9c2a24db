/*
 * Passes every lifecycle call straight to AbstractFragment, so it behaves like its parent and
 * serves as an open base for concrete fragments.
 */
package cn.melsania.framework.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

open class BaseFragment  : AbstractFragment() {

    override fun getLifecycle(): Lifecycle {
        return super.getLifecycle()
    }


    override fun getViewLifecycleOwner(): LifecycleOwner {
        return super.getViewLifecycleOwner()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Overrides here and in subclasses must keep calling super, since AbstractFragment uses
     * onAttach, onViewCreated and onDetach to link parents and view listeners.
     */
    override fun onDetach() {
        super.onDetach()
    }
}
