/*
 * Frame that plays an image bean's video sources on a freshly created TextureView through the
 * shared VideoPlayer controller. bindImage replaces any previous surface and starts playback only
 * when URLs exist. The controller then reports back through this listener, and state 3 removes the
 * surface and hides the frame.
 */
package cn.galbelor.zuiyouLite.ui.detail.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.widget.FrameLayout
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import media.VideoUrlUtils
import app.player3.VideoController
import app.player3.VideoPlayer

class DetailGifPlayer : FrameLayout, VideoController.ProgressListener {

    companion object

    private var imageId = 0L

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun bindImage(imageBean: ServerImageBean) {
        imageId = imageBean.id
        val textureView = TextureView(context)
        // The surface is sized to this frame's current dimensions, which are 0 until the frame has
        // been laid out.
        val params = LayoutParams(0, 0, Gravity.CENTER)
        params.width = width
        params.height = height

        removeAllViews()
        addView(textureView, params)

        val urlMap = VideoUrlUtils.getVideoUrlMap(imageBean, null)
        if (urlMap != null && !urlMap.isEmpty()) {
            VideoPlayer.getController().playUrls(urlMap, 0, imageId, this, textureView)
        }
    }

    override fun onProgress(position: Long, progress: Int) {

    }

    override fun onStateChange(state: Int) {
        if (state == 3) {
            removeAllViews()
            visibility = GONE
        }
    }
}
