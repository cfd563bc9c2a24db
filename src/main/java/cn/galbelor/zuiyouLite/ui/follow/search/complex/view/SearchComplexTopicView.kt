/*
 * Shows topic search results as a vertical list inside a LinearLayout, reusing the same
 * search_complex_user_view layout as the user strip. Each constructor inflates that layout into
 * this view, binds it, then builds a FlowAdapter with the single row holder type. setData hides
 * the whole block when there are no topics and otherwise passes the list to the adapter. Each row
 * fills in cover, name, description and member count on bind. Tapping a row reports the click,
 * opens topic detail and posts HistorySaveEvent.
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
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean
import cn.galbelor.zuiyouLite.databinding.ItemSearchComplexTopicBinding
import cn.galbelor.zuiyouLite.databinding.SearchComplexUserViewBinding
import cn.galbelor.zuiyouLite.ui.follow.search.complex.ComplexReporter
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity

import holder.HistorySaveEvent

import app.image3.ImageSources

import org.greenrobot.eventbus.EventBus

import imagescale.ImageScaleType

import sg.selsavik.R

class SearchComplexTopicView : LinearLayout {
    lateinit var binding: SearchComplexUserViewBinding
    lateinit var mAdapter: FlowAdapter

    constructor(context: Context) : super(context) {
        // Inflating with this view as root attaches the layout here, so the binding finds the
        // recycler view among this view's children.
        binding = SearchComplexUserViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.search_complex_user_view, this)
        )
        // setupList must come after binding is set, because it reads binding.recyclerView; it also
        // initialises mAdapter, which setData needs.
        setupList()
    }

    /**
     * Delegates with defStyleAttr 0, so the XML path inflates and sets up the list exactly once,
     * through the three-argument constructor.
     */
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
        mAdapter = FlowAdapter.Builder().add(ItemTopicHolder::class.java).build()
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = layoutManager
    }

    fun setData(list: List<TopicInfoBean>?) {
        // On null or empty input the view is only hidden; the adapter keeps whatever items it held
        // before.
        if (list.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        mAdapter.itemsReset(list)
    }

    class ItemTopicHolder(view: View) : FlowHolder<TopicInfoBean>(view) {
        /**
         * Set in onBindData before setData and setClick run, since both read it.
         */
        private var mData: TopicInfoBean? = null
        private val binding = ItemSearchComplexTopicBinding.bind(view)

        fun setClick() {
            // The topic is captured when the row is bound, so the listener is attached only when
            // data exists and is replaced on every rebind.
            mData?.let { topic ->
                itemView.setOnClickListener {
                    ComplexReporter.reportClickTopic(context, topic.topicID)
                    TopicDetailActivity.openTopicDetail(
                        itemView.context,
                        topic,
                        topic.topicID,
                        0,
                        "search"
                    )
                    EventBus.getDefault().post(HistorySaveEvent())
                }
            }
        }

        fun setData() {
            mData?.let { topic ->
                binding.cover.hierarchy.setPlaceholderImage(R.mipmap.pic_topic_cover, ImageScaleType.DEFAULT)
                binding.cover.setWebImage(ImageSources.createTopicCoverSource(topic.topicCoverID, false))
                binding.name.text = topic.topicName
                binding.description.text = topic.desc
                // Member count is shown as the raw number followed by " members", with no
                // formatting.
                binding.fansCount.text = topic.fansCount.toString() + " members"
            }
        }

        override fun onBindData(data: TopicInfoBean) {
            mData = data
            setData()
            setClick()
        }

        override fun onUpdateData(data: TopicInfoBean): Boolean {
            return false
        }
    }
}
