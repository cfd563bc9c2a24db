/*
 * Kotlin extensions for the live module's views, images, units and fragments. Most are extra names
 * for a single ViewUtils, ResourceUtils or ImageBinder call, so the View ones take a null
 * receiver. Every click alias, whatever its name suggests, gets the same 500 ms drop of repeats.
 * String.loadImage is the exception on the image side: it calls Glide directly and reports to a
 * listener.
 */
package cn.galbelor.live.utils

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.live.core.utils.ImageBinder

// View helpers of the live module as Kotlin extensions; they share ViewUtils' rules.

fun View?.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View?.visible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View?.show(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View?.setShown(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View?.setViewVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View?.visibility(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View?.isViewVisible(): Boolean = ViewUtils.isVisible(this)

fun View?.setSize(width: Int, height: Int) = ViewUtils.setSize(this, width, height)

fun View?.setClickListener(listener: View.OnClickListener?) = ViewUtils.setClickListener(this, listener)

fun View?.bindClickListener(listener: View.OnClickListener?) = ViewUtils.setClickListener(this, listener)

fun View?.onClick(action: (View) -> Unit) = ViewUtils.setClickListener(this) { action(it) }

fun View?.setOnClick(action: (View) -> Unit) = ViewUtils.setClickListener(this) { action(it) }

fun View?.click(action: (View) -> Unit) = ViewUtils.setClickListener(this) { action(it) }

fun View?.clicks(action: (View) -> Unit) = ViewUtils.setClickListener(this) { action(it) }

fun View?.setOnClickAction(action: (View) -> Unit) = ViewUtils.setClickListener(this) { action(it) }

fun View?.setOnThrottleClickListener(action: (View) -> Unit) = ViewUtils.setClickListener(this) { action(it) }

fun View?.setOnDebouncedClick(action: (View) -> Unit) = ViewUtils.setClickListener(this) { action(it) }

fun View?.viewDebounceClick(action: (View) -> Unit) = ViewUtils.setClickListener(this) { action(it) }

/**
 * This is a single timestamp for the whole process, not one per view, so after one call passes,
 * clickDebounce refuses calls from every view for 500 ms. Example: a call passes at 1000 ms, one
 * is refused at 1400, and one passes at 1500, because refused calls leave the stamp unchanged.
 */
private var lastDebounceClick = 0L

/** True for a click at least half a second after the last one that passed. */
fun View?.clickDebounce(): Boolean {
    val now = System.currentTimeMillis()
    if (now - lastDebounceClick < 500) return false
    lastDebounceClick = now
    return true
}

/** Puts the drawable to the left of the text. */
fun TextView?.setDrawable(drawable: Drawable?) {
    // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to its
    // intrinsic size first. Each call also clears the top, right and bottom drawables.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    this?.setCompoundDrawables(drawable, null, null, null)
}

val Float.dp: Int get() = ResourceUtils.dpToPx(this)

/**
 * Example: at density 2.0, 10.dp is 20 pixels; Float.dp rounds, so 1.3f.dp is 2.6, rounded to 3.
 */
val Int.dp: Int get() = ResourceUtils.dpToPx(this.toFloat())

fun Float.dp2px(): Int = ResourceUtils.dpToPx(this)

fun Int.resString(): String = ResourceUtils.getString(this)

fun ImageView?.loadImage(url: String?) = ImageBinder.load(this, url)

fun ImageView?.loadUrl(url: String?) = ImageBinder.load(this, url)

fun ImageView?.loadAvatar(context: Context?, url: String?) = ImageBinder.load(this, url)

fun ImageView?.bindAvatar(context: Context?, url: String?) = ImageBinder.load(this, url)

fun ImageView?.bindAvatarBorder(url: String?) {
    // Visibility is decided before loading: a null or empty url hides the view, yet the url is
    // still handed to ImageBinder.
    setVisible(!url.isNullOrEmpty())
    ImageBinder.load(this, url)
}

fun ImageView?.loadImageWithSize(url: String?, autoPlay: Boolean, width: Int, callback: ((Int, Int) -> Unit)? = null) =
    ImageBinder.load(this, url)

fun Context?.findFragmentManager(): FragmentManager? {
    var context = this
    // Walks down the chain of wrapped contexts until it meets a FragmentActivity. It returns null
    // for a null receiver, a context that is not a wrapper, or a chain that ends without an
    // activity, as an application context does.
    while (context is ContextWrapper) {
        if (context is FragmentActivity) return context.supportFragmentManager
        context = context.baseContext
    }
    return null
}

fun FragmentManager.replaceFragment(fragment: Fragment, containerId: Int) {
    // commitAllowingStateLoss lets the replace run even after the activity has saved its state,
    // but then the change can be lost if the activity is restored from that state.
    beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
}

/** The gender mark: male 1, female 2; anything else hides it. */
fun ImageView?.bindGender(gender: Int) {
    // Example: gender 0 sets no image and hides the view, while 1 or 2 sets the matching mark and
    // shows it.
    when (gender) {
        1 -> this?.setImageResource(cn.galbelor.live.R.mipmap.live_ic_gender_male)
        2 -> this?.setImageResource(cn.galbelor.live.R.mipmap.live_ic_gender_female)
    }
    setVisible(gender == 1 || gender == 2)
}

/** The level badge of userLevel, hidden for a level without one. */
fun ImageView?.bindUserLevel(userLevel: Int) {
    // The level is looked up as a string key, so level 12 reads the entry "12"; a missing entry
    // gives null and hides the view.
    val url = common.live.core.bridge.ApiClient.getLevelIconMap()[userLevel.toString()]
    setVisible(!url.isNullOrEmpty())
    ImageBinder.load(this, url)
}

fun toPx(dp: Float): Int = ResourceUtils.dpToPx(dp)

/** Loads the image at this url without a view, and hands the drawable to the listener. */
fun String?.loadImage(listener: sdk.live.core.utils.image.listener.ImageLoadListener) {
    val url = this
    // A null or empty url fails at once, on the calling thread, and no Glide request is made.
    if (url.isNullOrEmpty()) {
        listener.onLoadingFailed(url, null, null)
        return
    }
    com.bumptech.glide.Glide.with(common.live.core.bridge.Live.getContext()).load(url)
        .into(object : com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>() {
            override fun onResourceReady(resource: android.graphics.drawable.Drawable, transition: com.bumptech.glide.request.transition.Transition<in android.graphics.drawable.Drawable>?) {
                listener.onLoadingComplete(url, null, resource)
            }

            override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                listener.onLoadingFailed(url, null, null)
            }

            override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
        })
}
