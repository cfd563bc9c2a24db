/*
 * Binds an AdMob native ad, held by an AdsPostDataBean, into a feed row. It inflates a
 * NativeAdView, fills its headline, media, body, call-to-action and icon views, and places it as
 * the only child of binding.adParent. setData must run before the attach, detach, click and
 * impression callbacks, because they all read the lateinit dataPost. On attach the holder reports
 * stock, retries a missing ad once, reports an impression if an ad is present, and registers
 * itself in AdMobStatusListenerPool under the ad's hashCode; detach removes that key. The playback
 * and preload hooks are empty.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import sg.selsavik.R

import admob.NativeAdListener

import analytics.log.XlogLogger

import app.messages.PostDeleteRecord

import cn.galbelor.zuiyouLite.api.ads.AdsTracker
import cn.galbelor.zuiyouLite.data.post.ads.AdsPostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutAdmobHolderBinding
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout
import cn.galbelor.zuiyouLite.widget.AvatarView
import cn.galbelor.zuiyouLite.widget.text.DrawableTextView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.solvevio.advertisement.admob.feed.impl.AdMobStatusListenerPool

import transform.CornerRadiusTransform

import org.greenrobot.eventbus.EventBus

class PostViewHolderAdmob(val binding: LayoutAdmobHolderBinding, val activity: Activity) :
    BaseAdmobHolder(binding.root), PostViewHolderListener,
    NativeAdListener {

    override fun onViewAttachedToWindow(holder: IPostViewHolder<*>?) {
        AdsTracker.instance.reportStock(dataPost)
        if (dataPost.unifiedNativeAd == null) {
            //广告为空时重新请求一次
            dataPost.refreshNativeAd(false)
        }
        // Checked again because refreshNativeAd above may have supplied an ad, so an impression is
        // reported only when an ad is actually present.
        if (dataPost.unifiedNativeAd != null) {
            AdsTracker.instance.reportImpression(dataPost)
        }

        // The pool key is the ad's hashCode, or 0 when there is no ad; detach computes the key the
        // same way to remove this entry.
        AdMobStatusListenerPool.addAdStatusListener(
            dataPost.unifiedNativeAd?.hashCode() ?: 0, this
        )
    }

    override fun onViewDetachedFromWindow(holder: IPostViewHolder<*>?) {
        AdMobStatusListenerPool.removeAdStatusListener(
            dataPost.unifiedNativeAd?.hashCode() ?: 0
        )
    }

    override fun getMediaContainer(): View? = null

    override fun getCommentMediaContainer(): View? = null

    /**
     * Assigned in setData; if attach, detach or an ad callback runs before that, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataPost: AdsPostDataBean

    /**
     * The ad currently shown; assigned only when setData finds a non-null ad.
     */
    private lateinit var nativeAd: NativeAd

    /**
     * Styles the call-to-action: a drawable at the end side, text aligned to the start and centred
     * vertically, and fixed background and text colours.
     */
    private fun setCTAView(ctaView: TextView, ad: AdsPostDataBean) {
        val dw =
            activity.resources.getDrawable(R.drawable.ad_report_enter)
        ctaView.setCompoundDrawablesWithIntrinsicBounds(null, null, dw, null)
        ctaView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        ctaView.setBackgroundColor(activity.resources.getColor(R.color.AD_OPEN))
        ctaView.setTextColor(activity.resources.getColor(R.color.CO_T0))
    }

    /**
     * Returns early if any argument is null. The container ratio comes from the media ratio,
     * falling back to 1.0 when there is no media or its ratio is not positive, and is clamped to
     * 0.909..2.0. For example, 3.0 becomes 2.0, 0.5 becomes 0.909 and 1.5 stays 1.5.
     */
    private fun toSetAspectRatio(
        unifiedNativeAd: NativeAd?,
        mediaContainer: AspectRatioFrameLayout?,
        adsPostDataBean: AdsPostDataBean?
    ) {
        if (adsPostDataBean == null || unifiedNativeAd == null || mediaContainer == null) {
            return
        }
        val imageArr = unifiedNativeAd.mediaContent
        val aspect =
            if (imageArr != null && unifiedNativeAd.mediaContent!!.aspectRatio > 0) unifiedNativeAd.mediaContent!!.aspectRatio else 1.0f
        mediaContainer.resizeMode = 1
        when {
            aspect < 0.909f -> {
                mediaContainer.setAspectRatio(0.909f)
            }

            aspect > 2.00f -> {
                mediaContainer.setAspectRatio(2.00f)
            }

            else -> {
                mediaContainer.setAspectRatio(aspect)
            }
        }
    }

    override fun stopPlay(postData: AdsPostDataBean?) {

    }

    override fun stopCommentPlay(postData: AdsPostDataBean?) {

    }

    override fun autoPlay(post: AdsPostDataBean?, playWithVolume: Boolean) {

    }

    override fun onShowingInScreen(rate: Int) {

    }

    override fun preload() {

    }

    /**
     * Loads the media's main image with rounded corners into CoverImageTarget, so it becomes the
     * container's background drawn behind the media view; nothing loads when there is no main
     * image.
     */
    private fun toAddCoverImg(mediaContent: MediaContent?, adMobContainer: AspectRatioFrameLayout?) {
        val context = itemView.context
        if (mediaContent == null || context == null || adMobContainer == null) {
            return
        }
        mediaContent.mainImage?.takeIf { context != null }?.let {
            Glide.with(context)
                .load(it)
                .transform(CornerRadiusTransform(14, 3))
                .into(CoverImageTarget(adMobContainer))
        }
    }

    /**
     * Each SDK click is reported to AdsTracker twice, once as an SDK click and once as a regular
     * click.
     */
    override fun onAdClick(ad: NativeAd?) {
        AdsTracker.instance.reportSdkClick(dataPost)
        AdsTracker.instance.reportClick(dataPost)
    }

    /**
     * Only the SDK impression is reported here; the regular impression is reported in
     * onViewAttachedToWindow.
     */
    override fun onAdImpression(ad: NativeAd?) {
        AdsTracker.instance.reportSdkImpression(dataPost)
    }

    /**
     * Null data leaves the row as it was. If the ad is still missing after one refresh, adParent
     * is emptied so a previously bound ad no longer shows.
     */
    override fun setData(data: AdsPostDataBean?, fromType: String?) {
        if (data == null) {
            return
        }
        this.dataPost = data
        if (data.unifiedNativeAd == null) {
            data.refreshNativeAd(false)
        }
        if (data.unifiedNativeAd == null) {
            binding.adParent.removeAllViews()
            XlogLogger.logInfo("PostViewHolderAdmob", "ad is null")
            return
        } else {
            nativeAd = data.unifiedNativeAd!!
            XlogLogger.logInfo("PostViewHolderAdmob", "ad is $nativeAd")
            val inflater = LayoutInflater.from(this.itemView.context)
            // The inflater gets itemView as parent only for layout params and does not attach the
            // view; it is added to adParent at the end.
            val adView = inflater.inflate(R.layout.layout_holder_post_ads, itemView as ViewGroup, false) as NativeAdView
            val mediaContainer = adView.findViewById<AspectRatioFrameLayout>(R.id.ad_mob_container)

            //绑定素材值
            adView.mediaView = adView.findViewById(R.id.ad_media)
            // The icon asset is the inner avatar of an AvatarView; it is later cast to ImageView.
            adView.iconView = adView.findViewById<AvatarView>(R.id.ad_app_icon).avatar
            adView.headlineView = adView.findViewById(R.id.top_container)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById<DrawableTextView>(R.id.ad_call_to_action).apply {
                setCTAView(this, data)
            }

            //headline、avertiser二者同时赋值会出现覆盖的情况
            if (!TextUtils.isEmpty(nativeAd.headline)) {
                (adView.headlineView!!.findViewById<TextView>(R.id.ad_headline)).setText(nativeAd.headline)
            } else if (!TextUtils.isEmpty(nativeAd.advertiser)) {
                (adView.headlineView!!.findViewById<TextView>(R.id.ad_headline)).setText(nativeAd.advertiser)
            }
            //渲染content区域
            adView.mediaView?.setMediaContent(nativeAd.mediaContent)
            // The cover image goes onto the container background, in addition to the media content
            // set on the media view just above.
            toAddCoverImg(nativeAd.mediaContent, mediaContainer)

            // Must run before layout so the listener below reads the clamped ratio from
            // mediaContainer.aspectRatio.
            toSetAspectRatio(nativeAd, mediaContainer, dataPost)

            //对图片区域进行rezise
            mediaContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                // On every layout, fits the media view inside the container at the media's own
                // ratio: a wide container (ratio > 1) keeps full width, otherwise full height, and
                // margins centre the view. Example: media ratio 3.0 is clamped to a 2.0 container
                // of 600x300, giving width 600, height 600/3 = 200 and topMargin (300-200)/2 = 50.
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    val width = v.width
                    val height = v.height
                    val aspectRatio = mediaContainer.aspectRatio
                    // Without a positive media ratio the container ratio is used, so the media view
                    // fills the container.
                    val mediaAspectRatio = nativeAd?.mediaContent  ?.aspectRatio?.takeIf { it > 0 } ?: aspectRatio
                    adView.mediaView?.layoutParams?.let { it ->
                        if (aspectRatio == mediaAspectRatio) {
                            it.width = width
                            it.height = height
                        } else {
                            if (aspectRatio > 1) {
                                it.width = width
                                it.height = (width / mediaAspectRatio).toInt()
                            } else {
                                it.width = (height * mediaAspectRatio).toInt()
                                it.height = height
                            }
                            // Centring applies only when the layout params support margins.
                            if (it is ViewGroup.MarginLayoutParams) {
                                it.leftMargin = (width - it.width) / 2
                                it.topMargin = (height - it.height) / 2
                            }
                        }
                    }
                }
            })
            adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

            //bodyview 渲染
            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
            //action按钮渲染
            var buttonStr = nativeAd.callToAction
            // A null or empty call-to-action label falls back to "Go".
            if (TextUtils.isEmpty(buttonStr)) {
                buttonStr = "Go"
            }
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = buttonStr

            //图标渲染
            if (nativeAd.icon == null) {
                // With no ad icon the default avatar drawable is shown; both branches leave the
                // icon visible.
                adView.iconView?.visibility = View.VISIBLE
                (adView.iconView as ImageView).setImageDrawable(
                    activity.resources.getDrawable(
                        R.drawable.ad_avatar_default
                    )
                )
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }

            val moreView = adView.findViewById<AppCompatImageView>(R.id.more)
            // The menu callback posts a PostDeleteRecord with the ad's aid and type 6 on the
            // default EventBus.
            moreView.setOnClickListener {
                postAction.showAdMenu(activity, data, moreView) {
                    EventBus.getDefault().post(PostDeleteRecord(data.aid, 6))
                }
            }


            // The ad is handed to the NativeAdView only after every asset view is set; then the
            // new view replaces whatever adParent held.
            adView.nativeAd = nativeAd
            binding.adParent.removeAllViews()
            binding.adParent.addView(adView)
        }
    }


}
