/*
 * Fragment base that builds a view binding for its generic type, from buildViewBinding or else by
 * reflection, returns its root, and then calls setupView, bindObservers and loadData in that order
 * once the view exists.
 */
package cn.galbelor.live.common.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 *  ~[Fragment]封装
 *
 * @except 统一处理 viewBinding 初始化
 */
open class BaseFragmentWithViewBinding<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var viewBinding: VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        bindObservers()
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = (buildViewBinding(inflater, container) ?: run {
            // Uses the first type argument of the direct superclass and that class's static
            // inflate method; any reflection failure, such as a missing method or a
            // non-parameterized superclass, is thrown to the caller.
            val wrapperClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            val inflateMethod = wrapperClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            inflateMethod.invoke(null, inflater, container, false) as VB
        })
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
