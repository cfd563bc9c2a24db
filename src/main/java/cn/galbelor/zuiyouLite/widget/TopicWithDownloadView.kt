/*
 * LinearLayout that inflates the topic-with-download layout into itself when created and keeps the
 * generated binding. It forwards a download-finish callback to the binding's download view.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.galbelor.zuiyouLite.databinding.LayoutTopicWithDownloadBinding
import cn.galbelor.zuiyouLite.ui.postlist.widget.NewPostDownloadBtnProgressView

/**
 * 含下载按钮的话题视图
 */
class TopicWithDownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    var from: String = "index"
    var binding: LayoutTopicWithDownloadBinding?
    var onTopicClickListener: OnTopicClickListener? = null

    interface OnTopicClickListener {
    }

    init {
        // Inflating with this view as parent adds the layout's views as children, so binding is
        // non-null once construction finishes.
        binding =
            LayoutTopicWithDownloadBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setOnDownloadFinishCallback(callback: NewPostDownloadBtnProgressView.DownloadFinishCallback?) {
        // A null callback is ignored, so it never clears a callback already set on the download
        // view.
        if (callback != null && binding != null) {
            binding?.download?.setOnDownloadFinishCallback(callback)
        }
    }

}
