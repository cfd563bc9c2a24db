/*
 * Fills one notification row with the sender's avatar, a message, a time and an optional cover,
 * and opens the related post detail when the row is tapped. setData is the entry point: it wires
 * long-press delete on five views, fills the texts, then calls setCoverValue to show the first
 * server image of the reviewed comment and a video icon when it has videos. The same click
 * listener is shared by the root, avatar, text, time and thumbnail views, so all of them act the
 * same way.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders

import android.app.Activity
import android.text.TextUtils
import android.view.View
import cn.galbelor.zuiyouLite.databinding.LayoutNotifyVideoCommentPlayCountItemBinding
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator
import app.image3.ImageSources
import app.resource.StringResources
import sg.selsavik.R
import app.collections.TimeFormatter
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem
import app.push.NotificationTracker

class NotifyVideoCommentPlayCountHolder(view: View, var activity: Activity) : BaseNotifyHolder(view) {
    companion object {
        @JvmField
        var LAYOUT_ITEM = R.layout.layout_notify_video_comment_play_count_item
    }

    var binding: LayoutNotifyVideoCommentPlayCountItemBinding = LayoutNotifyVideoCommentPlayCountItemBinding.bind(view)

    private fun setCoverValue(notify: app.notify3.NotifyItem?) {
        // The cover is hidden first so a reused row does not keep an earlier image; it is shown
        // again only when the comment has at least one server image.
        binding.thumbCover.visibility = View.GONE
        notify?.reviewComment?.apply {
            (if (serverImages.isNullOrEmpty()) null else this.serverImages[0])?.apply {
                binding.thumbCover.visibility = View.VISIBLE
                binding.thumbCover.setWebImage(ImageSources.createImageSource(id, this, 0))
            }
            if (!commentVideos.isNullOrEmpty()) {
                binding.iconVideo.visibility = View.VISIBLE
            } else {
                binding.iconVideo.visibility = View.GONE
            }
        }
    }

    override fun setData(data: NotifyItem?) {
        val notify = data?.notification
        // With no source, only the avatar placeholder is set and everything else in the row is
        // skipped.
        if (notify?.src == null) {
            binding.avatarsImage.avatar?.setBackgroundResource(R.mipmap.default_image_avatar)
            return
        }
        initViewLongClickToDelete(itemView, binding.des, data)
        initViewLongClickToDelete(binding.avatarsView, binding.des, data)
        initViewLongClickToDelete(binding.des, binding.des, data)
        initViewLongClickToDelete(binding.time, binding.des, data)
        initViewLongClickToDelete(binding.thumb, binding.des, data)

        val avatarUrl: String = notify.avatarUrl
        avatarUrl.let {
            when {
                !TextUtils.isEmpty(it) -> binding.avatarsImage.setAvatarByUrl(it)
            }
        }

        if (!TextUtils.isEmpty(notify.message)) {
            binding.des.text = notify.message
        } else {
            binding.des.text = StringResources.getString2(R.string.video_comment_play_count)
        }
        // The stored time is in seconds and is turned into milliseconds for formatting, so 60
        // becomes 60000; a zero time shows an empty string.
        binding.time.text = if (notify.time == 0L) "" else TimeFormatter.formatTime(notify.time * 1000)

        setCoverValue(notify)

        // The post detail opens only when the notification has a reviewed comment, but the read
        // state is reset and the click is tracked on every tap.
        val viewClick = View.OnClickListener {
            val commentBean = notify.reviewComment
            commentBean?.apply {
                PostDetailNavigator.PostDetailIntentBuilder(activity)
                    .withPostId(this.postId)
                    .withCommentId(this.commentId)
                    .withParentCommentId(this.parentCommentId)
                    .withFromNotify(true)
                    .start()
            }
            resetNotifyReadState()
            NotificationTracker.trackQuickCommentClick()
        }
        binding.root.setOnClickListener(viewClick)
        binding.avatarsView.setOnClickListener(viewClick)
        binding.des.setOnClickListener(viewClick)
        binding.time.setOnClickListener(viewClick)
        binding.thumb.setOnClickListener(viewClick)
    }
}
