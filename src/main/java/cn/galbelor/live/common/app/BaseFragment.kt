/*
 * Fragment base that inflates the constructor's layout id when it is positive and then binds
 * ButterKnife views to the inflated view.
 */
package cn.galbelor.live.common.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import butterknife.ButterKnife

/**
 *  ~[Fragment]封装
 *
 * @except 统一处理 Butterknife 初始化
 */
open class BaseFragment(@LayoutRes val layoutResId: Int) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Zero or negative ids fall back to Fragment's own view creation, and ButterKnife binding
        // is then skipped in onViewCreated.
        return if (layoutResId > 0) inflater.inflate(layoutResId, container, false) else super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (layoutResId > 0) {
            ButterKnife.bind(this, view)
        }
    }
}
