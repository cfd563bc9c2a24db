/*
 * Hosts a video tab and an image tab and, unless disabled from XML, makes them act as a pair in
 * which at most one is selected. Each tab's click handler reads state through isSelectedTab and
 * changes it through select and deselect on the two FeedSelectTagView children.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.galbelor.zuiyouLite.R
import cn.galbelor.zuiyouLite.databinding.LayoutFeedTagContainerBinding

class FeedTabContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs, defStyleAttr
) {

    val binding: LayoutFeedTagContainerBinding = LayoutFeedTagContainerBinding.inflate(LayoutInflater.from(context), this)

    // Not stored: the getter always returns null and the setter ignores its value.
    var onFeedTagClickListener: WidgetMarker?
        get() = null
        set(value) {}

    init {
        var a: TypedArray? = null
        // The try expression yields the flag at index 0 of feed_tab_container_params, or false
        // when reading fails. Recycling in finally does not change that value.
        val isDisableTag = try {
            a = context.obtainStyledAttributes(attrs, R.styleable.feed_tab_container_params)
            a.getBoolean(0, false)
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        } finally {
            a?.recycle()
        }

        val feedTagVideo = binding.feedTagVideo
        val feedTagImg = binding.feedTagImg
        // When the flag is set, no listeners are attached, so clicks leave both tabs unchanged.
        if (!isDisableTag) {
            // Clicking an unselected tab selects it and deselects the other one; clicking the
            // selected tab deselects it and leaves neither selected. Starting with video selected,
            // one image click leaves only image selected, and a second image click leaves neither.
            feedTagVideo.setOnClickListener {
                if (!feedTagVideo.isSelectedTab()) {
                    feedTagVideo.select()
                    if (feedTagImg.isSelectedTab()) {
                        feedTagImg.deselect()
                    }
                } else {
                    feedTagVideo.deselect()
                }
            }

            feedTagImg.setOnClickListener {
                if (!feedTagImg.isSelectedTab()) {
                    feedTagImg.select()
                    if (feedTagVideo.isSelectedTab()) {
                        feedTagVideo.deselect()
                    }
                } else {
                    feedTagImg.deselect()
                }
            }
        }
    }

}
