/*
 * Dialog fragment base that builds a view binding for its generic type, from buildViewBinding or
 * else by reflection, and returns its root as the view. Once the view exists it calls setupView,
 * bindObservers and loadData in that order. A dismiss listener can be attached.
 */
package cn.galbelor.live.common.app

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 *  ~[Fragment]封装
 *
 * @except 统一处理内存泄漏问题、viewBinding 初始化
 */
open class BaseDialogFragmentWithViewBinding<VB : ViewBinding> : SafeMemoryDialogFragment() {

    var onDismissListener: DialogInterface.OnDismissListener? = null

    lateinit var viewBinding: VB

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is called once and then dropped, so it must be set again for a later
        // dismissal.
        onDismissListener?.onDismiss(dialog)
        onDismissListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        bindObservers()
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = buildViewBinding(inflater, container) ?: run {
            try {
                // Reads the first type argument of the direct superclass, so this works only when
                // the concrete class extends this one with a concrete binding type.
                val wrapperClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
                val inflateMethod = wrapperClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                inflateMethod.invoke(null, inflater, container, false) as VB
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                // Without a static inflate(LayoutInflater, ViewGroup, boolean) method no view is
                // created; other reflection failures are not caught here.
                return null
            }
        }
        return viewBinding.root
    }


    /**
     * Build view-binding object. Return null to build by java reflections.
     */
    open fun buildViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB? = null

    /**
     * Setup view shown.
     */
    open fun setupView() {}

    /**
     * Observe data
     */
    open fun bindObservers() {}

    /**
     * Load data after view shown.
     */
    open fun loadData() {}
}
