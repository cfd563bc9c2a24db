/*
 * Shows user search results as a horizontal strip, built the same way as the topic list and from
 * the same layout. setData hides the block on empty input and otherwise hands the list to a
 * FlowAdapter with one holder type. Each card is sized to a quarter of the screen width less 63dp,
 * then shows the avatar and nickname. A tap reports the click, opens the member profile and posts
 * HistorySaveEvent.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.complex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melbezo.android.adapter.FlowAdapter
import cn.melbezo.android.adapter.FlowHolder
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean
import cn.galbelor.zuiyouLite.databinding.ItemSearchComplexUserBinding
import cn.galbelor.zuiyouLite.databinding.SearchComplexUserViewBinding
import cn.galbelor.zuiyouLite.ui.follow.search.complex.ComplexReporter
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity

import holder.HistorySaveEvent

import org.greenrobot.eventbus.EventBus

import sg.selsavik.R

import util.DensityUtils

class SearchComplexUserView : LinearLayout {
    lateinit var binding: SearchComplexUserViewBinding
    lateinit var mAdapter: FlowAdapter

    constructor(context: Context) : super(context) {
        binding = SearchComplexUserViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.search_complex_user_view, this)
        )
        setupList()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = SearchComplexUserViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.search_complex_user_view, this)
        )
        setupList()
    }

    fun setupList() {
        mAdapter = FlowAdapter.Builder().add(ItemUserHolder::class.java).build()
        // A horizontal orientation lays the user cards side by side instead of stacking them.
        val layoutManager = LinearLayoutManager(context).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = layoutManager
    }

    fun setData(list: List<MemberInfoBean>?) {
        // Null or empty input hides the strip and leaves the adapter's earlier items in place.
        if (list.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        mAdapter.itemsReset(list)
    }

    class ItemUserHolder(view: View) : FlowHolder<MemberInfoBean>(view) {
        private var mData: MemberInfoBean? = null
        private val binding = ItemSearchComplexUserBinding.bind(view)

        fun setClick() {
            // The listener reads mData when tapped, not when bound, so it always uses the latest
            // bound user and does nothing if none is set.
            itemView.setOnClickListener {
                mData?.let { user ->
                    ComplexReporter.reportClickUser(context, user.id)
                    MemberProfileActivity.open(
                        itemView.context,
                        user.id
                    )
                    EventBus.getDefault().post(HistorySaveEvent())
                }
            }
        }

        fun setData() {
            binding.avatar.setAvatar(mData)
            // A null member or nickname shows an empty name instead of "null".
            binding.userName.text = mData?.nickName ?: ""
        }

        override fun onBindData(data: MemberInfoBean) {
            // Four user cards share the screen width minus the margins
            val cardWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(63f)) / 4
            // Example: on a 1080px screen at density 3, (1080 - 189) / 4 gives 222px with integer
            // division. The item view must already have layout params for this assignment.
            itemView.layoutParams.width = cardWidth
            mData = data
            setData()
            setClick()
        }

        override fun onUpdateData(data: MemberInfoBean): Boolean {
            return false
        }
    }
}
