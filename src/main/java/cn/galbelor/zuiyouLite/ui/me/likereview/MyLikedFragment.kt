/*
 * Shows a member's liked content in a ViewPager2 whose page 0 is expected to be a PostListFragment
 * and page 1 a MyLikeCommentFragmentNew. memberId and showReview arrive through the constructor
 * and the arguments Bundle. onCreate rereads them, and initView hands them to
 * MyLikedViewPagerAdapter once the view exists. refresh, forceRefresh and getScrollableView each
 * look up the current page's fragment through the adapter. Each does nothing when that fragment is
 * missing. Page changes come only from setCurrentItem, including the one triggered by a
 * MemberLikedTabEvent on the LiveDataBus.
 */
package cn.galbelor.zuiyouLite.ui.me.likereview


import livebus.LiveDataBus
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.galbelor.zuiyouLite.databinding.LayoutMyLikedFragmentBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.ui.me.post.MyLikedViewPagerAdapter
import cn.galbelor.zuiyouLite.ui.user.post.PostListFragment
import cn.galbelor.zuiyouLite.widget.headscroll.BaseScrollableFragment
import cn.galbelor.zuiyouLite.widget.headscroll.RefreshListeners
import app.messages.MemberLikedTabEvent

/**
 * The system recreates fragments through this no-arg constructor. memberId and showReview then
 * come back from the arguments getInstance set.
 */
class MyLikedFragment() :
    BaseScrollableFragment(), RefreshListeners.OnRefreshListener {

    lateinit var binding: LayoutMyLikedFragmentBinding
    var myLikedViewPagerAdapter: MyLikedViewPagerAdapter? = null
    var showReview: Boolean = true
    var memberId: Long = 0L

    /**
     * Sets the fields directly; getInstance also stores them in arguments so they survive
     * recreation through the no-arg constructor.
     */
    constructor(memberId: Long, showReview: Boolean) : this() {
        this.memberId = memberId
        this.showReview = showReview
    }

    companion object {
        private const val KEY_MEMBER_ID = "member_id"
        private const val KEY_SHOW_REVIEW = "show_review"

        @JvmStatic
        fun getInstance(memberId: Long, showReview: Boolean): MyLikedFragment {
            return MyLikedFragment(memberId, showReview).apply {
                arguments = Bundle().apply {
                    putLong(KEY_MEMBER_ID, memberId)
                    putBoolean(KEY_SHOW_REVIEW, showReview)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The current field values serve as defaults, so a missing key keeps what the
            // constructor set, or 0 and true after recreation without arguments.
            memberId = it.getLong(KEY_MEMBER_ID, memberId)
            showReview = it.getBoolean(KEY_SHOW_REVIEW, showReview)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the lifecycle owner; an event with isEnabled moves the pager to page
        // count without animation, and one without it is ignored.
        LiveDataBus.get().with("event_member_liked_type", MemberLikedTabEvent::class.java)
            .observe(this) {
                if (it.isEnabled) {
                    binding.myLikeViewpager.setCurrentItem(it.count, false)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LayoutMyLikedFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        myLikedViewPagerAdapter = MyLikedViewPagerAdapter(this)
        binding.myLikeViewpager.adapter = myLikedViewPagerAdapter
        myLikedViewPagerAdapter!!.showReview = showReview
        // 0 means no member was given, so memberId falls back to Account.INSTANCE.getUserId()
        // before being passed to the adapter.
        if (memberId == 0L) {
            memberId = Account.INSTANCE.getUserId()
        }
        binding.myLikeViewpager.offscreenPageLimit = 1
        // Swiping is off, so only setCurrentItem calls, such as the event handler in onAttach,
        // change pages.
        binding.myLikeViewpager.isUserInputEnabled = false
        myLikedViewPagerAdapter!!.memberId = memberId
    }

    /**
     * listener is not used; the current page's fragment is cast by index, 0 to PostListFragment
     * and 1 to MyLikeCommentFragmentNew, and any other index does nothing.
     */
    override fun refresh(listener: BaseScrollableFragment.RefreshCallback?) {
        val fragment =
            myLikedViewPagerAdapter?.getFragment(binding.myLikeViewpager.currentItem) ?: return
        if (binding.myLikeViewpager.currentItem == 0) {
            (fragment as PostListFragment).refresh(null)
        } else if (binding.myLikeViewpager.currentItem == 1) {
            (fragment as MyLikeCommentFragmentNew).refresh()
        }
    }

    /**
     * Takes the same path as refresh; nothing extra is forced here.
     */
    override fun forceRefresh(listener: BaseScrollableFragment.RefreshCallback?) {
        val fragment =
            myLikedViewPagerAdapter?.getFragment(binding.myLikeViewpager.currentItem) ?: return
        if (binding.myLikeViewpager.currentItem == 0) {
            (fragment as PostListFragment).refresh(null)
        } else if (binding.myLikeViewpager.currentItem == 1) {
            (fragment as MyLikeCommentFragmentNew).refresh()
        }
    }

    /**
     * Null until initView has built the adapter, or while the current page has no fragment.
     */
    override fun getScrollableView(): View? {
        return myLikedViewPagerAdapter?.getFragment(binding.myLikeViewpager.currentItem)
            ?.getScrollableView()
    }
}
