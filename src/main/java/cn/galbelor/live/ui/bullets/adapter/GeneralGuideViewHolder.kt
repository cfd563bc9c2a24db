/*
 * Binds a GeneralFloatingModel to a bullet row. setData stores the model, paints the row
 * background from the model's color list and renders its rich text content into tv_content. In
 * that content, text runs are coloured by setTextSpan and image runs go to RichTextImageBinder.
 * The click listener set up in init reads the stored model only at tap time, so taps before the
 * first setData do nothing. On a tap with non-empty jump_data it posts a gift or recharge event or
 * opens the route through the activity, then records a tracking call.
 */
package cn.galbelor.live.ui.bullets.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.live.R
import cn.galbelor.live.net.data.FloatingContentModel
import cn.galbelor.live.net.data.GeneralFloatingModel
import cn.galbelor.live.ui.bullets.utils.richtext.RichTextHelper

import com.noober.background.drawable.DrawableCreator

import app.core.live.stat.GiftBoardTracker
import base.live.core.ui.text.render.span.image.RichTextImageBinder
import shared.live.app.ui.bullet.richtext.span.RichTextListener
import shared.live.app.ui.bullet.richtext.span.model.RichTextImage
import shared.live.app.ui.bullet.richtext.span.model.RichTextItem
import base.live.core.ui.event.GeneralJumpEvent
import base.live.core.util.ColorFormatter
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils
import common.live.core.util.RouterUtils
import base.live.core.recharge.event.GeneralGuideEvent

import org.greenrobot.eventbus.EventBus

class GeneralGuideViewHolder constructor(activity: FragmentActivity?, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        const val TAG = "GeneralGuideViewHolder"
    }

    /**
     * Written only by setData and read by the click listener, so a reused holder always jumps with
     * the model it was bound to most recently.
     */
    private var model: GeneralFloatingModel? = null

    private val tvContent: TextView = itemView.findViewById<TextView>(R.id.tv_content)!!
    /**
     * Fallback span colour, used when a text item has no text_color or is not a
     * FloatingContentModel.
     */
    private val defaultHintLightTextColor =
        ResourceUtils.getColor(R.color.general_horizontal_banner_text_highlight_color)
    private var richTextHelper = RichTextHelper()

    init {
        itemView.setOnClickListener {
            model?.let {
                // With null or empty jump_data the tap does nothing at all, not even tracking.
                if (!TextUtils.isEmpty(model?.jump_data)) {
                    // Gift jumps and recharge jumps go through the event bus, anything else is routed directly
                    if (RouterUtils.isGiftJump(model?.jump_data)) {
                        EventBus.getDefault().post(GeneralJumpEvent(model?.jump_data))
                    } else {
                        if (RouterUtils.isRechargeJump(model?.jump_data)) {
                            EventBus.getDefault().post(GeneralGuideEvent())
                        } else {
                            // With a null activity the route is skipped, but the tracking call
                            // below still runs.
                            activity?.let {
                                RouterUtils.openRoute(it, model?.jump_data, "")
                            }
                        }
                    }
                    // Runs after whichever jump branch was taken, passing 0 when curSid or the
                    // member id is missing.
                    GiftBoardTracker.track(model?.curSid ?: 0, model?.member?.id ?: 0, model?.push_filter)
                }
            }
        }
    }

    /**
     * Colours from start, or 0 when start is null, up to ssb's current length. For example, start
     * 5 with length 12 colours characters 5 to 11.
     */
    private fun setTextSpan(model: FloatingContentModel?, ssb: SpannableStringBuilder?, start: Int?) {
        var textColor = defaultHintLightTextColor
        try {
            if (!TextUtils.isEmpty(model?.text_color)) {
                // Color.parseColor throws on an unparseable string, so the catch below skips the
                // span and the text keeps the TextView's own colour.
                textColor = Color.parseColor(ColorFormatter.normalize(model?.text_color))
            }
            ssb?.apply {
                setSpan(
                    ForegroundColorSpan(textColor),
                    start ?: 0, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setData(model: GeneralFloatingModel?) {
        // A null model returns early and leaves the previous model, background and text in place.
        if (model == null) return
        this.model = model
        setItemViewBackground(model)
        // The elvis operator falls back to ufo_data only when content is null, not when it is
        // empty.
        var content = model?.content ?: model?.ufo_data
        // When nothing is left to render, tvContent keeps whatever text it already showed.
        if (!content.isNullOrEmpty()) {
            richTextHelper.setRichText(tvContent, content, object : RichTextListener {
                override fun onImage(
                    viewRender: TextView,
                    item: RichTextItem,
                    ssb: SpannableStringBuilder,
                    start: Int?,
                    regulation: () -> Unit
                ) {
                    // A non-RichTextImage is passed on as null.
                    RichTextImageBinder.bind(
                        viewRender,
                        item as? RichTextImage,
                        ssb,
                        regulation,
                        start
                    )
                }

                override fun onText(
                    viewRender: TextView,
                    item: RichTextItem,
                    ssb: SpannableStringBuilder,
                    start: Int?,
                    end: Int?
                ) {
                    // Items that are not a FloatingContentModel arrive as null and get the default
                    // highlight colour.
                    setTextSpan(item as? FloatingContentModel, ssb, start)
                }

            })
        }
    }

    fun setItemViewBackground(data: GeneralFloatingModel?) {
        LogUtils.d(TAG, "bg:${data?.backgroundList}")
        var bg: Drawable? = null
        try {
            with(data?.backgroundList) {
                // A null or empty list leaves the background and padding unchanged.
                if (!isNullOrEmpty()) {
                    // One color gives a solid fill, two or more a horizontal gradient
                    val elapsePx = ResourceUtils.dp(8F).toFloat()
                    bg = when {
                        size == 1 -> {
                            DrawableCreator.Builder()
                                .setCornersRadius(elapsePx)
                                .setSolidColor(Color.parseColor(this.firstOrNull()))
                                .build()
                        }
                        // Angle 0 makes the gradient run left to right from the first colour to
                        // the last.
                        size == 2 -> {
                            DrawableCreator.Builder()
                                .setGradientAngle(0)
                                .setCornersRadius(elapsePx)
                                .setGradientColor(
                                    Color.parseColor(this.firstOrNull()),
                                    Color.parseColor(this.lastOrNull())
                                )
                                .build()
                        }
                        // Uses the first, middle and last colours only. For example, 5 colours use
                        // indices 0, 2 and 4, and 4 colours use indices 0, 2 and 3.
                        size > 2 -> {
                            DrawableCreator.Builder()
                                .setGradientAngle(0)
                                .setCornersRadius(elapsePx)
                                .setGradientColor(
                                    Color.parseColor(this.firstOrNull()),
                                    Color.parseColor(this[size / 2]),
                                    Color.parseColor(this.lastOrNull())
                                )
                                .build()
                        }
                        else -> {
                            null
                        }
                    }
                    itemView.background = bg
                    // The 8dp padding on every side is applied only together with a new
                    // background.
                    itemView.setPadding(
                        ResourceUtils.dp(8F),
                        ResourceUtils.dp(8F),
                        ResourceUtils.dp(8F),
                        ResourceUtils.dp(8F)
                    )
                }
            }
        } catch (e: Exception) {
            // Any colour that fails to parse aborts the method before anything is assigned, so the
            // old background stays.
            e.printStackTrace()
        }
    }

}
