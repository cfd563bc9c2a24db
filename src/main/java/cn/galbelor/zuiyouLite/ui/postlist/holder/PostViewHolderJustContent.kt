/*
 * Renders a text-only post, appending the topic name as "#topic" after the content. The hashtag is
 * a coloured clickable span that opens the topic detail screen. setData(data, fromType) stores the
 * post and a normalised fromType, then builds the text in initContentView. The three-argument
 * setData and the playback hooks do nothing.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View

import sg.selsavik.R

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutPostJustContentTopicBinding
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity

import util.ColorUtils

class PostViewHolderJustContent(val binding: LayoutPostJustContentTopicBinding) : IPostViewHolder<PostDataBean>(binding.root) {

    override fun getMediaContainer(): View? = null

    override fun getCommentMediaContainer(): View? = null

    private var postData: PostDataBean? = null

    /**
     * After a non-null setData this is never null: null or empty input becomes "", which the span
     * click passes on with !!.
     */
    private var fromType: String? = ""

    override fun setData(data: PostDataBean?, fromType: String?) {

        // Null data hides the content view, and the previous post and fromType stay stored.
        if (data == null) {
            binding.postContent.visibility = View.GONE
            return
        }
        this.postData = data
        this.fromType = fromType
        if (TextUtils.isEmpty(fromType)) {
            this.fromType = ""
        }
        initContentView(data)
    }

    private fun initContentView(d: PostDataBean?) {
        val contentTv = binding.postContent
        if (d == null) {
            contentTv.visibility = View.GONE
            return
        }
        contentTv.visibility = View.VISIBLE
        val topicName = d.topicName
        val hasTopic = !TextUtils.isEmpty(topicName)
        var origin = d.content
        // The separating space is added only when there is content. For example, "hello" with
        // topic "cats" gives "hello #cats", while empty content gives "#cats".
        origin += if (hasTopic) {
            (if (TextUtils.isEmpty(origin)) "#"
            else " #") + topicName
        } else {
            ""
        }
        val sString = SpannableString(origin)
        // The span starts at length - topicName.length - 1 so it covers the "#" too. For "hello
        // #cats" (length 11) it starts at 11 - 4 - 1 = 6 and ends at 11.
        if (hasTopic) sString.setSpan(object : ColorClickableSpan(R.color.topic_color,false) {
            override fun onClick(widget: View) =
                TopicDetailActivity.openTopicDetail(itemView.context, d.topic, d.topic.topicID, d.postId, fromType!!)
        }, origin.length - topicName.length - 1, origin.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        contentTv.apply {
            if (hasTopic) {
                // LinkMovementMethod is needed for the clickable span to receive taps; it is set
                // only when a topic exists.
                movementMethod = LinkMovementMethod.getInstance()
                setHintTextColor(ColorUtils.getColor(R.color.transparent))
            }
        }.text = sString
    }

    override fun stopPlay(postData: PostDataBean?) {
    }

    override fun autoPlay(post: PostDataBean?, playWithVolume: Boolean) {
    }

    override fun preload() {
    }

    override fun setData(post: PostDataBean?, tag: NavigatorTag?, fromType: String?) {
        return
    }

    override fun stopCommentPlay(postData: PostDataBean?) {
    }
}
