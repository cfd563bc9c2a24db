/*
 * Fills the post-detail header's content, topic and link views from a PostDataBean, and sends taps
 * on the topic and link rows to a topic page or to the link's targets. The bind methods accept a
 * null binding or post and hide the rows that have nothing to show. Click handling takes a
 * PostProvider, so the post is read when the tap happens rather than when listeners are attached.
 * Links try each deep link in turn and fall back to a web page only when deep links cannot be
 * used.
 */
package cn.galbelor.zuiyouLite.ui.detail.controller

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View

import sg.selsavik.R
import app.web.params.WebRequest
import analytics.log.ErrorLogger
import cn.galbelor.zuiyouLite.common.ColorResources
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderPostHeadBinding
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity
import cn.galbelor.zuiyouLite.ui.webview.WebActivity

import util.ColorUtils
import app.collections.CollectionUtils

import scheme.SchemeUtil

import ui.widget.SingleClick

object PostHeadBinder {
    /*
     * 展示内容、话题、链接
     */
    @JvmStatic
    fun bindHeader(binding: LayoutDetailHolderPostHeadBinding?, postData: PostDataBean?) {
        // The three views are independent, so the order of these calls does not change the result.
        bindContent(binding, postData)
        bindTopic(binding, postData)
        //bind link
        bindLink(binding, postData)
    }

    /*
     * 点击事件回调
     */
    @JvmStatic
    fun bindClickListeners(binding: LayoutDetailHolderPostHeadBinding, callback: PostProvider) {
        // One shared listener serves both rows, and onHeadClick tells them apart by view id.
        val clickListener = View.OnClickListener { view -> onHeadClick(callback, view) }
        binding.detailHolderPostHeadTopic.setOnClickListener(clickListener)
        binding.detailHolderPostHeadLink.setOnClickListener(clickListener)
    }

    @JvmStatic
    fun onHeadClick(callback: PostProvider, view: View) {
        val context = view.context
        val post = callback.getPost()
        // The tap is dropped when there is no context or SingleClick.isSingleClick() returns true.
        if (context == null || SingleClick.isSingleClick()) {
            return
        }

        when (view.id) {
            R.id.detail_holder_post_head_topic -> openTopic(view.context, post)
            R.id.detail_holder_post_head_link -> openLink(context, post)
        }
    }

    @JvmStatic
    fun openLink(context: Context?, post: PostDataBean?) {
        if (post == null || post.getLinkBean() == null) {
            return
        }
        val link = post.getLinkBean()

        // Deep links are tried only with an Activity context. When deep links exist but all fail,
        // clickUrl is not used as a fallback.
        if (!CollectionUtils.isEmpty(link!!.deepLinks) && context is Activity) {
            for (deepLink in link.deepLinks) {
                try {
                    // A supported URI is first dispatched inside the app. If that does not handle
                    // it, a URI with a scheme is handed to openUri, and the first success stops
                    // the loop.
                    if (SchemeUtil.isSupportedUri(deepLink)) {
                        if (SchemeUtil.dispatchFrom(context, deepLink, "postlink")) {
                            return
                        }
                    }
                    if (SchemeUtil.hasScheme(deepLink) && SchemeUtil.openUri(deepLink)) {
                        return
                    }
                } catch (e: Exception) {
                    // A failing deep link is reported and the loop moves on to the next one.
                    ErrorLogger.report(e)
                }

            }
        } else if (!TextUtils.isEmpty(link.clickUrl)) {
            // Reached when there are no deep links or the context is not an Activity.
            WebActivity.open(context, WebRequest.createRequest(link.title, link.clickUrl))
        }
    }

    @JvmStatic
    fun openTopic(context: Context, post: PostDataBean?) {
        if (post == null) {
            return
        }
        // Prefers the embedded topic object's id and falls back to the post's own topic id.
        val topicId = if (post.topic == null) post.getTopicId() else post.topic!!.topicID

        TopicDetailActivity.openTopicDetail(context, post.topic, topicId, post.postId, "postdetail")
    }

    /*
     * 只切换链接显隐，并隐藏话题
     */
    @JvmStatic
    fun updateLinkVisibility(binding: LayoutDetailHolderPostHeadBinding?, data: PostDataBean?) {
        // Only toggles visibility and leaves the link text untouched. The topic row is always
        // hidden here.
        val linkTitle = if (data?.getLinkBean() == null) null else data.getLinkBean()!!.title
        if (TextUtils.isEmpty(linkTitle)) {
            binding?.detailHolderPostHeadLink?.visibility = View.GONE
        } else {
            binding?.detailHolderPostHeadLink?.visibility = View.VISIBLE
        }
        binding?.detailHolderPostHeadTopic?.visibility = View.GONE
    }

    /*
     * 展示链接 UI
     */
    @JvmStatic
    fun bindLink(binding: LayoutDetailHolderPostHeadBinding?, data: PostDataBean?) {
        // The link row is shown only when the link has a non-empty title.
        val linkTitle = if (data?.getLinkBean() == null) null else data.getLinkBean()!!.title
        if (TextUtils.isEmpty(linkTitle)) {
            binding?.detailHolderPostHeadLink?.visibility = View.GONE

        } else {
            binding?.detailHolderPostHeadLink?.visibility = View.VISIBLE
            binding?.detailHolderPostHeadLink?.text = linkTitle
            binding?.detailHolderPostHeadLink?.setTextColor(ColorResources.getH1Color())
            val tintDrawable = ColorUtils.getTintedDrawable(ColorResources.getLinkIcon())
            if (tintDrawable != null) {
                // setCompoundDrawables draws using the drawable's current bounds, so they are set
                // to its minimum size first.
                tintDrawable.setBounds(0, 0, tintDrawable.minimumWidth, tintDrawable.minimumHeight)
                binding?.detailHolderPostHeadLink?.setCompoundDrawables(tintDrawable, null, null, null)
            }
        }
    }

    /*
     * 展示话题 UI
     */
    @JvmStatic
    fun bindTopic(binding: LayoutDetailHolderPostHeadBinding?, data: PostDataBean?) {
        var topicName: String? = null
        if (data != null) {
            // The topic name comes from the topic object when present, otherwise from
            // getTopicName.
            topicName = if (data.topic == null) data.getTopicName() else data.topic!!.topicName
        }
        // Hidden when there is no name or showTopicRow is 1. Otherwise a topic named "Cats" is
        // shown as "#Cats".
        if (TextUtils.isEmpty(topicName) || data != null && data.showTopicRow == 1) {
            binding?.detailHolderPostHeadTopic?.visibility = View.GONE
        } else {
            binding?.detailHolderPostHeadTopic?.visibility = View.VISIBLE
            binding?.detailHolderPostHeadTopic?.text = "#$topicName"
        }
    }

    @JvmStatic
    fun bindContent(binding: LayoutDetailHolderPostHeadBinding?, data: PostDataBean?) {
        // A null post or empty content hides the content row.
        if (data == null || TextUtils.isEmpty(data.content)) {
            binding?.detailHolderPostHeadContent?.visibility = View.GONE
        } else {
            binding?.detailHolderPostHeadContent?.visibility = View.VISIBLE
            binding?.detailHolderPostHeadContent?.text = data.content
        }
    }

}
