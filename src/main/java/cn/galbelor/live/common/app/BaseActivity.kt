/*
 * Base activity that sets the content view from the layout id passed to its constructor and binds
 * ButterKnife views right after super.onCreate, so subclasses can use bound views in their own
 * onCreate once super has run.
 */
package cn.galbelor.live.common.app

import android.os.Bundle
import android.os.PersistableBundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife

/**
 * @Description 基类
 */
open class BaseActivity(@LayoutRes val layoutResId: Int) : AppCompatActivity() {

    private fun initContentView() {
        setContentView(layoutResId)
        ButterKnife.bind(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContentView()
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        initContentView()
    }

}
