/*
 * Fills an inflated layout that holds an avatar image and a tiara overlay from several kinds of
 * user data. Each public setAvatar overload pulls a URL structure and a numeric id out of its bean
 * and passes them to the private resolver. The resolver picks the low-aspect URL, then the origin
 * URL, then an id-based source. When showTiara is set, the overload then hands the bean's tiara to
 * setTiara. Flags read in init decide the layout, and curSuccessImg lets filterSame skip reloading
 * a tiara URL that already loaded; reset clears that memory.
 */
package cn.galbelor.zuiyouLite.widget

import app.account.UserAccount
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.zuiyouLite.R.styleable
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean
import cn.galbelor.zuiyouLite.databinding.LayoutAvatarViewBinding
import cn.galbelor.zuiyouLite.widget.image.WebImageView
import com.solvevio.basedatawrapper.chat.data.Chat
import cn.galbelor.zuiyouLite.push.data.ChatUser
import com.solvevio.basedatawrapper.post.data.ImgUrlStruct
import com.solvevio.basedatawrapper.post.data.Tiara
import app.image3.ImageSources
import analytics.log.XlogLogger
import com.facebook.drawee.backends.pipeline.Fresco
import sg.selsavik.R
import util.ColorUtils
import app.collections.CollectionUtils
import com.facebook.drawee.drawable.ScalingUtils.ScaleType

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init; every method reaches the child views through a null-safe call on it.
     */
    var binding: LayoutAvatarViewBinding? = null

    var showTiara = false
    /**
     * When true, setTiara issues no new request for a dynamic URL equal to curSuccessImg.
     */
    var filterSame = false
    var smallAvatar = false
    /**
     * Empty means no tiara URL is remembered; set only by the load listener after a successful
     * load with filterSame on, and cleared by reset, by the static-URL path and by invalid tiaras.
     */
    var curSuccessImg = ""

    init {

        binding = LayoutAvatarViewBinding.inflate(LayoutInflater.from(context), this)

        val ta =
            getContext().obtainStyledAttributes(attrs, styleable.AvatarView)
        // Values are read by index from the styleable array; by default the tiara is shown,
        // same-URL filtering is off and the avatar is not small.
        showTiara = ta.getBoolean(1, true)
        filterSame = ta.getBoolean(0, false)
        smallAvatar = ta.getBoolean(2, false)
        // smallAvatar wins over showTiara for the initial layout, but showTiara keeps its value,
        // so the setAvatar overloads still pass tiaras to setTiara.
        if (smallAvatar) {
            showSmallAvatar()
        } else {
            showTiara(showTiara)
        }
        // The typed array must be recycled after its values are copied, and it is not read again.
        ta.recycle()

        // Placeholder and failure images are the same default avatar with center crop, so nothing
        // loaded and a failed load look alike.
        binding?.avatarViewAvatar
            ?.hierarchy
            ?.run {
                val imageScaleType = ScaleType.CENTER_CROP
                setPlaceholderImage(
                    ColorUtils.getDrawable(R.mipmap.default_image_avatar),
                    imageScaleType
                )
                setFailureImage(
                    ColorUtils.getDrawable(R.mipmap.default_image_avatar),
                    imageScaleType
                )
            }
    }

    val avatar: WebImageView?
        get() = binding?.avatarViewAvatar

    /**
     * Clears both image controllers and forgets curSuccessImg, so a later setTiara with filterSame
     * on loads again even for the same URL.
     */
    fun reset() {
        curSuccessImg = ""
        binding?.run {
            avatarViewAvatar.controller = null
            avatarViewTiara.controller = null
        }
    }

    /**
     * A zero id counts as absent and leaves the current image as it is; the tiara is hidden,
     * though a following setTiara may show it again.
     */
    fun setAvatarById(avatarId: Long) {
        if (avatarId == 0L) return
        binding?.run {
            avatarViewAvatar.setWebImage(
                ImageSources.createAvatarSource(
                    avatarId
                )
            )
            avatarViewTiara.visibility = GONE
        }
    }

    fun setAvatar(member: MemberInfoBean?) {
        if (member == null) return
        setAvatar(member.avatarUrl, member.avatarId)
        if (showTiara) setTiara(member.tiara)
    }

    /**
     * Empty or null URLs are ignored, leaving the previous image in place.
     */
    fun setAvatarByUrl(url: String?) {
        if (TextUtils.isEmpty(url)) return
        binding?.run {
            avatarViewAvatar.setImageURI(url)
            avatarViewTiara.visibility = GONE
        }
    }

    fun setAvatar(comment: CommentBean?) {
        if (comment == null) return
        setAvatar(comment.avatarUrl, comment.avatarId)
        if (showTiara) setTiara(comment.tiara)
    }

    fun setAvatar(chat: Chat?) {
        if (chat == null) return
        setAvatar(chat.avatarUrl, chat.avatar)
        if (showTiara) setTiara(chat.tiara)
    }

    fun setAvatar(chatUser: ChatUser?) {
        if (chatUser == null) return
        setAvatar(chatUser.avatarUrl, chatUser.avatar)
        if (showTiara) setTiara(chatUser.tiara)
    }

    fun setAvatar(fastLoginUserInfo: UserAccount?) {
        if (fastLoginUserInfo == null) return
        setAvatar(fastLoginUserInfo.avatarUrls, fastLoginUserInfo.avatarId)
        if (showTiara) setTiara(fastLoginUserInfo.assets)
    }

    /**
     * Example: an aspectLow list of ["a"] gives "a"; a null aspectLow with an origin list of ["b"]
     * gives "b"; both empty fall back to the id, and an id of 0 then changes nothing.
     */
    private fun setAvatar(avatarUrl: ImgUrlStruct?, avatarId: Long) {
        var url: String? = null
        if (avatarUrl?.aspectLow != null && avatarUrl.aspectLow.urlList != null
            && !CollectionUtils.isEmpty(avatarUrl.aspectLow.urlList)
        ) {
            url = avatarUrl.aspectLow.urlList[0]
        }
        if (url == null && avatarUrl?.origin != null
            && avatarUrl.origin.urlList != null && !CollectionUtils.isEmpty(avatarUrl.origin.urlList)
        ) {
            url = avatarUrl.origin.urlList[0]
        }
        if (!url.isNullOrEmpty()) {
            setAvatarByUrl(url)
        } else {
            setAvatarById(avatarId)
        }
    }

    /**
     * The percentages only change when the params are ConstraintLayout.LayoutParams; otherwise
     * only the tiara is hidden.
     */
    fun showSmallAvatar() {
        binding?.run {
            avatarViewTiara.visibility = GONE
            avatarViewAvatar.layoutParams.run {
                if (this !is LayoutParams) return@run
                matchConstraintPercentHeight = 0.66f
                matchConstraintPercentWidth = 0.66f
            }
        }
    }

    /**
     * A shown tiara shrinks the avatar to 66% of its constraints so the tiara has room around it;
     * a hidden tiara restores 100%.
     */
    fun showTiara(show: Boolean) {
        if (show) {
            binding?.run {
                avatarViewTiara.visibility = VISIBLE
                avatarViewAvatar.layoutParams.run {
                    if (this !is LayoutParams) return@run
                    matchConstraintPercentHeight = 0.66f
                    matchConstraintPercentWidth = 0.66f
                }
            }
        } else {
            binding?.run {
                avatarViewTiara.visibility = GONE
                avatarViewAvatar.layoutParams.run {
                    if (this !is LayoutParams) return@run
                    matchConstraintPercentHeight = 1.0f
                    matchConstraintPercentWidth = 1.0f
                }
            }
        }
    }

    /**
     * Unlike setAvatarById, this leaves the tiara's visibility untouched.
     */
    fun updateAvatarId(avatarId: Long) {
        if (avatarId == 0L) return
        binding?.run {
            avatarViewAvatar.setWebImage(
                ImageSources.createAvatarSource(
                    avatarId
                )
            )
        }
    }

    /**
     * A null tiara changes nothing. A valid one prefers the dynamic URL through a new controller
     * with auto-played animations, falling back to the static URL. An invalid one hides the
     * overlay and forgets curSuccessImg.
     */
    private fun setTiara(tiara: Tiara?) {
        if (tiara != null) {
            if (tiara.isValid) {
                binding?.run {
                    avatarViewTiara.visibility = VISIBLE
                    val url = tiara.urlDynamic
                    if (!TextUtils.isEmpty(url)) {
                        // run is inline, so this return leaves setTiara and keeps the existing
                        // controller.
                        if (filterSame && !TextUtils.isEmpty(curSuccessImg) && curSuccessImg == url) return
                        avatarViewTiara.controller = Fresco.newDraweeControllerBuilder()
                            .setUri(url)
                            .setAutoPlayAnimations(true)
                            .setImageOriginListener { _, _, success, _ ->
                                if (filterSame && success) {
                                    // url was checked as non-empty above, so the non-null
                                    // assertion holds.
                                    curSuccessImg = url!!
                                } else if (!success) {
                                    XlogLogger.logError("setImageOriginListener   failed:", url)
                                }
                            }
                            .build()
                    } else if (!TextUtils.isEmpty(tiara.url)) {
                        avatarViewTiara.setImageURI(tiara.url)
                        curSuccessImg = ""
                    }
                }
            } else {
                curSuccessImg = ""
                binding?.run {
                    avatarViewTiara.visibility = GONE
                }
            }
        }
    }
}
