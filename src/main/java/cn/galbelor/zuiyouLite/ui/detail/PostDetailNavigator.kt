/*
 * Gates and launches the post detail screen. canOpen asks LorvaTix whether a login is needed
 * first. PostDetailIntentBuilder fills an explicit intent with extras and also writes the
 * object-wide fields `normalEntry` and `fromSource`, which hold state about the most recent launch
 * for the whole process. Constructing a builder resets those fields, and later with* calls
 * override them, so the last call made wins. start resets any current video player and then
 * launches the intent.
 */
package cn.galbelor.zuiyouLite.ui.detail

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cn.jzvd.JZVideoPlayerManager
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import lorvatix.LorvaTix

object PostDetailNavigator {

    /**
     * Set to true whenever a builder is constructed and to false by withFromNotify or
     * withNotifyData. It is shared by all builders.
     */
    @JvmField
    var normalEntry = false

    /**
     * Set to null on builder construction. withFrom sets it to the given type, and the notify
     * methods set it to "notify".
     */
    @JvmField
    var fromSource: String? = null

    /**
     * Only a FragmentActivity can pass. The result is true when LorvaTix does not require a
     * login.
     */
    @JvmStatic
    fun canOpen(context: Context, certifyType: Int): Boolean {
        if (context is FragmentActivity) {
            // The fixed source tag "post_detail" is passed to LorvaTix together with the caller's
            // certifyType.
            val fromType = "post_detail"
            return !LorvaTix.requireLoginFor(context, fromType, certifyType)
        }
        return false
    }

    class PostDetailIntentBuilder(@JvmField val context: Context) {
        @JvmField
        val intent = Intent(context, ActivityPostDetail::class.java)


        init {
            // Assigning `flags` replaces any earlier flags. FLAG_ACTIVITY_NEW_TASK lets start()
            // launch from a Context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The shared fields change as soon as a builder exists, even if start() is never
            // called.
            fromSource = null
            normalEntry = true
        }

        fun withPostId(postId: Long): PostDetailIntentBuilder {
            intent.putExtra("key_post_id", postId)
            return this
        }

        fun withPostData(postData: PostDataBean?): PostDetailIntentBuilder {
            intent.putExtra("key_post_data", postData)
            return this
        }

        fun withCommentId(commentId: Long): PostDetailIntentBuilder {
            intent.putExtra("key_comment_id", commentId)
            return this
        }

        fun withParentCommentId(parentCommentId: Long): PostDetailIntentBuilder {
            intent.putExtra("key_parent_comment_id", parentCommentId)
            return this
        }

        fun withScrollToFirst(scrollToFirst: Boolean): PostDetailIntentBuilder {
            intent.putExtra("key_scroll_to_first", scrollToFirst)
            return this
        }

        /**
         * Changes only fromSource; normalEntry keeps whatever value it had.
         */
        fun withFrom(fromType: String): PostDetailIntentBuilder {
            intent.putExtra("key_from", fromType)
            fromSource = fromType
            return this
        }

        fun withFromNotify(fromNotify: Boolean): PostDetailIntentBuilder {
            intent.putExtra("key_from_notify", fromNotify)
            // putExtra replaces an existing key, so call order decides the result.
            // withFrom("feed") followed by withFromNotify leaves key_from as "notify", while the
            // reverse order ends with "feed".
            intent.putExtra("key_from", "notify")
            // The shared fields are set this way for either value of fromNotify.
            fromSource = "notify"
            normalEntry = false
            return this
        }

        /**
         * Writes every post, comment and source key in one call, overriding any value an earlier
         * with* call put under the same key.
         */
        fun withNotifyData(
            postId: Long,
            postData: PostDataBean?,
            commentDataId: Long,
            commentData: CommentBean,
            commentParentDataId: Long
        ): PostDetailIntentBuilder {
            intent.putExtra("key_post_id", postId)
            intent.putExtra("key_post_data", postData)
            intent.putExtra("key_comment_id", commentDataId)
            intent.putExtra("key_comment_data", commentData)
            intent.putExtra("key_parent_comment_id", commentParentDataId)
            intent.putExtra("key_from", "notify")
            intent.putExtra("key_from_notify", true)
            fromSource = "notify"
            normalEntry = false
            return this
        }

        fun start() {
            // When JZVideoPlayerManager.getCurrentJzvd() is non-null, its onStateNormal runs before the detail page is launched.
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().onStateNormal()
            }
            // The shared fields are not touched here; they keep whatever the builder last wrote.
            context.startActivity(intent)
        }
    }
}
