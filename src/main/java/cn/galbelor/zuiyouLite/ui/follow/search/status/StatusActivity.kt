/*
 * Shows a screen that hosts one status feed fragment under a back button. start opens it from any
 * Context. onCreate inflates the view binding, wires the back button, and then adds the fragment.
 * The fragment is added only when the screen is first created, because after recreation the
 * fragment manager restores the fragment it already holds.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.status

import android.content.Context
import android.content.Intent
import android.os.Bundle
import sg.selsavik.R
import app.resource.StringResources
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag
import cn.galbelor.zuiyouLite.databinding.ActivityStatusNewBinding
import cn.galbelor.zuiyouLite.status.feed.FragmentStatusNew
import cn.galbelor.zuiyouLite.ui.base.BaseActivity

class StatusActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, StatusActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityStatusNewBinding
    private lateinit var statusFragmentStatusNew: FragmentStatusNew
    /**
     * Builds the fragment from a NavigatorTag with a fixed feed key and the localized status tab
     * title, then places it in the container whose id is R.id.fragment.
     */
    private fun initFragment() {
        statusFragmentStatusNew = FragmentStatusNew.getFragment(
            NavigatorTag(
                "status_feed",
                StringResources.getString(R.string.tabpage_title_status),
                ""
            )
        )

        //内容区域使用tab对应的fragment占位
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment, statusFragmentStatusNew)
            .commit()
    }

    private fun initView() {
        // Back is routed through onBackPressed, so it behaves like the system back key.
        binding.memberDetailBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStatusNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Without this check, every configuration change would add a second fragment on top of the
        // one the fragment manager restores.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

}
