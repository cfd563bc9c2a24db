/*
 * A ConstraintLayout that inflates its header layout into itself and exposes the binding, so
 * callers fill in the views directly; it holds no state or logic of its own.
 */
package cn.galbelor.live.room.scene.fans_call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver

import cn.galbelor.live.databinding.LayoutFansCallHeaderBinding

class FansCallSeatHeaderView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), LifecycleObserver {

    val binding = LayoutFansCallHeaderBinding.inflate(LayoutInflater.from(context), this)

}
