/*
 * Shows a titled two-column grid of recommended live rooms with a refresh control, configured from
 * XML attributes. The constructor reads the attributes, builds the views, binds to a
 * RecommendLiveViewModel held at activity scope and, in auto mode, fetches at once. refresh()
 * spins the icon and disables both refresh controls. The observers of the recommendation data and
 * of its error event stop the spin and re-enable the controls. A data delivery also makes the
 * hidden root visible and replaces the adapter's list, and tapping a grid cell opens the live play
 * screen for that room.
 */
package cn.galbelor.live.ui.views.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.galbelor.live.R
import cn.galbelor.live.common.widget.GridSpaceItemDecoration
import cn.galbelor.live.databinding.LayoutRecommendLiveBinding
import cn.galbelor.live.net.data.LiveSquareItem
import cn.galbelor.live.ui.activity.ActivityLivePlay
import cn.galbelor.live.ui.views.recommend.adapter.RecommendLiveAdapter
import cn.galbelor.live.ui.views.recommend.vm.RecommendLiveViewModel
import base.common.live.utils.ContextUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.setDrawable
import cn.galbelor.live.utils.setOnClick
import cn.galbelor.live.utils.setVisible

class RecommendLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    companion object {
        const val LOCATION_SEARCH = "app_search"
        const val LOCATION_ROOM_CLOSED = "app_room_closed"

        const val REFRESH_MODE_AUTO = 0
        const val REFRESH_MODE_MANUAL = 1
    }

    /**
     * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout.
     */
    private val viewBinding = LayoutRecommendLiveBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var adapter: RecommendLiveAdapter

    /**
     * Stays null when the context has no FragmentActivity; refresh() then only starts the
     * animation and fetches nothing.
     */
    private var viewModel: RecommendLiveViewModel? = null

    private var location = LOCATION_SEARCH
    private var title = ""
    private var titleIcon: Drawable? = null
    private var titleTextColor = 0

    private var refreshText = ""
    private var refreshIcon: Drawable? = null
    private var refreshTextColor = 0

    // 0自动刷新, 1手动刷新
    private var refreshMode: Int = REFRESH_MODE_AUTO

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RecommendLiveView).apply {
            // A missing location attribute yields LOCATION_ROOM_CLOSED, not the field's
            // LOCATION_SEARCH initializer.
            location = getString(R.styleable.RecommendLiveView_location) ?: LOCATION_ROOM_CLOSED
            title = getString(R.styleable.RecommendLiveView_title) ?: ""
            titleIcon = getDrawable(R.styleable.RecommendLiveView_titleIcon)
            titleTextColor = getColor(R.styleable.RecommendLiveView_titleTextColor, Color.WHITE)

            refreshText = getString(R.styleable.RecommendLiveView_refreshText) ?: ""
            refreshIcon = getDrawable(R.styleable.RecommendLiveView_refreshIcon)
            refreshTextColor = getColor(R.styleable.RecommendLiveView_refreshTextColor, Color.WHITE)
            refreshMode = getInt(R.styleable.RecommendLiveView_refreshMode, REFRESH_MODE_AUTO)

            recycle()
        }

        // setupView must run before bindObservers, because the data observer uses the lateinit
        // adapter and LiveData may deliver a value as soon as it is observed.
        setupView()
        bindObservers()

        // In manual mode nothing is loaded until a caller invokes refresh().
        if (refreshMode == REFRESH_MODE_AUTO) {
            refresh()
        }
    }

    private fun bindObservers() {
        val activity = ContextUtils.getFragmentActivity(context)
        if (activity != null) {
            // ViewModelProvider on the activity returns the same instance to every
            // RecommendLiveView in that activity, so the last one constructed decides its
            // location.
            viewModel = ViewModelProvider(activity).get(RecommendLiveViewModel::class.java).also {
                it.location = location
            }
            viewModel?.recommends?.observe(
                activity,
                Observer { data ->
                    stopRefreshAnim()

                    // The root stays hidden until data first arrives, then is shown even if the
                    // list is empty.
                    viewBinding.root.setVisible(true)
                    adapter.setNewData(data?.toMutableList())
                }
            )

            // An error only restores the refresh controls; the current list and visibility are
            // left as they were.
            viewModel?.recommends?.error?.observeEvent(activity, Observer {
                stopRefreshAnim()
            })
        }
    }

    private fun setupView() {
        viewBinding.recommendTitle.setTextColor(titleTextColor)
        viewBinding.recommendTitle.text = title
        viewBinding.recommendTitle.setDrawable(titleIcon)
        viewBinding.refreshBtn.setTextColor(refreshTextColor)
        viewBinding.refreshBtn.text = refreshText
        viewBinding.refreshIcon.setImageDrawable(refreshIcon)

        viewBinding.root.setVisible(false)
        viewBinding.refreshBtn.setOnClick {
            refresh()
        }
        viewBinding.refreshIcon.setOnClick {
            refresh()
        }

        viewBinding.recommendLiveGridView.layoutManager = GridLayoutManager(context, 2)
        // The span count of 2 matches the grid's two columns, with 6dp gaps between cells.
        viewBinding.recommendLiveGridView.addItemDecoration(GridSpaceItemDecoration(2, ResourceUtils.dp(6f), ResourceUtils.dp(6f)))
        adapter = RecommendLiveAdapter().apply {
            viewBinding.recommendLiveGridView.adapter = this
            setOnItemClickListener { adapter, view, position ->
                val model = adapter.getItem(position) as LiveSquareItem
                // The play screen receives this view's location value, so it can tell whether it
                // was opened from search or from a closed room.
                ActivityLivePlay.open(context, model.mid, model.id, null, location, "", -1)
            }
        }
    }

    private fun startRefreshAnim() {
        viewBinding.refreshIcon.isEnabled = false
        viewBinding.refreshBtn.isEnabled = false

        // A new rotation is started only when no animation is attached to the icon.
        if (viewBinding.refreshIcon.animation == null) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate).apply {
                duration = 800
                repeatMode = Animation.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
            }

            viewBinding.refreshIcon.startAnimation(animation)
        }
    }

    private fun stopRefreshAnim() {
        viewBinding.refreshIcon.isEnabled = true
        viewBinding.refreshBtn.isEnabled = true
        viewBinding.refreshIcon.animation?.cancel()
    }

    /**
     * The animation is cancelled and detached so that it does not keep running after the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding.refreshIcon.animation?.cancel()
        viewBinding.refreshIcon.clearAnimation()
    }

    /**
     * The animation starts before the fetch, so a result delivered during fetchRecommend still
     * stops it afterwards.
     */
    fun refresh() {
        startRefreshAnim()
        viewModel?.fetchRecommend()
    }
}
