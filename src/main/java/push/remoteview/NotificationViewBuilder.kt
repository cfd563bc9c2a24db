/*
 * Builds the custom RemoteViews for a push notification's expanded and collapsed states. Each
 * builder picks one layout from the message type (2 versus anything else) and whether the SDK is
 * below Android 12 (S). Below S it then checks isCustomStyleSupported; from S on it checks whether
 * there is a bitmap and the MIUI flag. It then shows or hides the image, its cover and the go view
 * to match the bitmap, and fills the title and subdes text. A null context or message yields null.
 * isCustomStyleSupported is only consulted below S, where its API 26 check still matters.
 */
package push.remoteview

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import cn.melsania.push.PushMessage

import com.solvevio.push.R

import analytics.log.ErrorLogger

import featureflags.FeatureFlags

/**
 * 推送通知界面构建器
 * 负责创建普通模式和大内容模式的RemoteViews
 */
object NotificationViewBuilder {

    /**
     * 创建大内容模式（展开）的自定义界面
     * 
     * @param context 应用上下文
     * @param message 推送消息实体，包含消息类型信息
     * @param title 通知标题
     * @param des 通知描述
     * @param bigBitmap 图片资源，可为null
     * @return 配置好的RemoteViews，context或message为null时返回null
     */
    fun createExpandedView(
        context: Context?,
        message: PushMessage?,
        title: String,
        des: String,
        bigBitmap: Bitmap?
    ): RemoteViews? {
        // Returning here, and skipping the let block when message is null, are the only ways the
        // result is null; otherwise every branch below assigns remoteView before the !! calls.
        context ?: return null
        var remoteView: RemoteViews? = null
        
        // 根据消息类型和Android版本选择对应的布局
        message?.let {
            // Type 2 takes the content layouts; any other value, such as 0 or 1, takes the other
            // layouts. From S on both branches pick the same three layouts, so only the below-S
            // layouts and the image handling differ.
            if (2 != it.type) {
                // 其他类型推送消息的大内容布局
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // Android 12以下版本的布局
                    if (isCustomStyleSupported()) {
                        // Below S the styled layout needs both ROM support and API 26 or higher:
                        // API 25 always gets the _normal layout, and API 30 gets the styled one
                        // only if the ROM flag is true.
                        remoteView = RemoteViews(
                            context.packageName,
                            R.layout.other_push_expanded_remoteview
                        )
                    } else {
                        remoteView = RemoteViews(
                            context.packageName,
                            R.layout.other_push_expanded_remoteview_normal
                        )
                    }
                } else {
                    // Android 12及以上版本的布局
                    if (bigBitmap != null) {
                        // From S on the custom-style check is skipped: a bitmap selects the
                        // has-image layout regardless of ROM, and MIUI gets its own layout only
                        // when there is no image.
                        remoteView = RemoteViews(
                            context.packageName,
                            R.layout.content_push_remoteview_big_has_image_12
                        )
                    } else {
                        if (FeatureFlags.isMiui()) {
                            remoteView = RemoteViews(
                                context.packageName,
                                R.layout.content_push_remoteview_big_no_image_12_miui
                            )
                        } else {
                            remoteView = RemoteViews(
                                context.packageName,
                                R.layout.content_push_remoteview_big_no_image_12
                            )
                        }
                    }
                }
                
                // 处理大图显示逻辑
                if (bigBitmap == null) {
                    // 无图模式：隐藏图片相关控件
                    remoteView!!.setViewVisibility(R.id.image_big, View.GONE)
                    // The cover view is hidden and shown together with the image, so neither
                    // appears alone; this block has no try, so a failure here reaches the caller.
                    remoteView!!.setViewVisibility(R.id.image_big_cover, View.GONE)
                } else {
                    // 有图模式：显示图片内容
                    remoteView!!.setImageViewBitmap(R.id.image_big, bigBitmap)
                    remoteView!!.setViewVisibility(R.id.image_big, View.VISIBLE)
                    remoteView!!.setViewVisibility(R.id.image_big_cover, View.VISIBLE)
                }
            } else {
                // 内容类型推送消息的大内容布局
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // Android 12以下版本的布局
                    if (isCustomStyleSupported()) {
                        remoteView = RemoteViews(
                            context.packageName,
                            R.layout.content_push_expanded_remoteview
                        )
                    } else {
                        remoteView = RemoteViews(
                            context.packageName,
                            R.layout.content_push_expanded_remoteview_normal
                        )
                    }
                } else {
                    // Android 12及以上版本的布局
                    if (bigBitmap != null) {
                        remoteView = RemoteViews(
                            context.packageName,
                            R.layout.content_push_remoteview_big_has_image_12
                        )
                    } else {
                        if (FeatureFlags.isMiui()) {
                            remoteView = RemoteViews(
                                context.packageName,
                                R.layout.content_push_remoteview_big_no_image_12_miui
                            )
                        } else {
                            remoteView = RemoteViews(
                                context.packageName,
                                R.layout.content_push_remoteview_big_no_image_12
                            )
                        }
                    }
                }

                // Any Throwable from the image setup is swallowed without logging, so the title
                // and description below are still set even if the bitmap could not be applied.
                try {
                    // 内容类型消息的图片处理逻辑
                    if (bigBitmap == null) {
                        // Both outcomes are written through the error logger even though neither
                        // is a failure.
                        ErrorLogger.e("NoticicationRemoteView", "no img expanded")
                        // 无图模式：隐藏图片相关控件
                        remoteView!!.setViewVisibility(R.id.image_big, View.GONE)
                        remoteView!!.setViewVisibility(R.id.image_big_cover, View.GONE)
                        // Without an image, the go view is visible at every API level in the
                        // expanded view.
                        remoteView!!.setViewVisibility(R.id.go, View.VISIBLE)
                    } else {
                        ErrorLogger.e("NoticicationRemoteView", "has img expanded")
                        // 有图模式：显示图片内容
                        remoteView!!.setImageViewBitmap(R.id.image_big, bigBitmap)
                        remoteView!!.setViewVisibility(R.id.image_big, View.VISIBLE)
                        remoteView!!.setViewVisibility(R.id.image_big_cover, View.VISIBLE)
                        // Go is shown here and then hidden again from S on, so with an image it
                        // appears only below S; for example it is visible on API 30 and gone on
                        // API 31.
                        remoteView!!.setViewVisibility(R.id.go, View.VISIBLE)
                        // Android 12及以上隐藏跳转按钮
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            remoteView!!.setViewVisibility(R.id.go, View.GONE)
                        }
                    }
                } catch (e: Throwable) {
                    // 忽略图片设置过程中的异常
                }
            }

            // 设置标题和描述文本内容
            remoteView!!.setTextViewText(R.id.title, title)
            // Both branches end here, so every built expanded view carries the given title and
            // description.
            remoteView!!.setTextViewText(R.id.subdes, des)
        }

        return remoteView
    }

    /**
     * 创建普通模式（折叠）的自定义界面
     * 
     * @param context 应用上下文
     * @param message 推送消息实体，包含消息类型信息
     * @param title 通知标题
     * @param des 通知描述
     * @param smallBitmap 图片资源，可为null
     * @return 配置好的RemoteViews，context或message为null时返回null
     */
    fun createCollapsedView(
        context: Context?,
        message: PushMessage?,
        title: String?,
        des: String?,
        smallBitmap: Bitmap?
    ): RemoteViews? {
        // Same null rules as the expanded builder: a null context or message gives null.
        context ?: return null
        var remoteView: RemoteViews? = null
        
        // 根据消息类型和Android版本选择对应的布局
        message?.let {
            // Unlike the expanded builder, the two types differ from S on: other types check MIUI
            // only when there is a bitmap, while type 2 checks it with or without one.
            if (2 != it.type) {
                // 其他类型推送消息的普通布局
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // Android 12以下版本的布局
                    if (isCustomStyleSupported()) {
                        // Same rule as above: the styled layout is used only with ROM support and
                        // API 26 or higher, since this branch is already below S.
                        remoteView = RemoteViews(
                            context.packageName,
                            R.layout.other_push_remoteview
                        )
                    } else {
                        remoteView = RemoteViews(
                            context.packageName,
                            R.layout.other_push_remoteview_normal
                        )
                    }
                } else {
                    // Android 12及以上版本的布局
                    if (smallBitmap != null) {
                        // With a bitmap on MIUI, both types share the normal_12_miui layout.
                        if (FeatureFlags.isMiui()) {
                            remoteView = RemoteViews(
                                context.packageName,
                                R.layout.content_push_remoteview_normal_12_miui
                            )
                        } else {
                            remoteView = RemoteViews(
                                context.packageName,
                                R.layout.content_push_remoteview_snamll_has_image_12
                            )
                        }
                    } else {
                        // No MIUI variant here: other types without a bitmap use the same no-image
                        // layout on every ROM.
                        remoteView = RemoteViews(
                            context.packageName,
                            R.layout.content_push_remoteview_snamll_no_image_12
                        )
                    }
                }
                
                // Here the try wraps the other-type image setup, the reverse of the expanded
                // builder, where only the type 2 branch is guarded; failures are swallowed and the
                // text is still set.
                try {
                    // 处理其他推送消息的图片显示
                    if (smallBitmap == null) {
                        // 无图模式：隐藏图片相关控件
                        remoteView!!.setViewVisibility(R.id.image_big, View.GONE)
                        remoteView!!.setViewVisibility(R.id.image_big_cover, View.GONE)
                    } else {
                        // 有图模式：显示图片内容
                        remoteView!!.setImageViewBitmap(R.id.image_big, smallBitmap)
                        remoteView!!.setViewVisibility(R.id.image_big, View.VISIBLE)
                        remoteView!!.setViewVisibility(R.id.image_big_cover, View.VISIBLE)
                    }
                } catch (throwable: Throwable) {
                    // 忽略图片设置过程中的异常
                }
            } else {
                // 内容类型推送消息的普通布局
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // Android 12以下版本的布局
                    if (isCustomStyleSupported()) {
                        remoteView = RemoteViews(
                            context.packageName,
                            R.layout.content_push_remoteview
                        )
                    } else {
                        remoteView = RemoteViews(
                            context.packageName,
                            R.layout.content_push_remoteview_normal
                        )
                    }
                } else {
                    // Android 12及以上版本的布局
                    if (smallBitmap != null) {
                        if (FeatureFlags.isMiui()) {
                            remoteView = RemoteViews(
                                context.packageName,
                                R.layout.content_push_remoteview_normal_12_miui
                            )
                        } else {
                            remoteView = RemoteViews(
                                context.packageName,
                                R.layout.content_push_remoteview_snamll_has_image_12
                            )
                        }
                    } else {
                        if (FeatureFlags.isMiui()) {
                            remoteView = RemoteViews(
                                context.packageName,
                                R.layout.content_push_remoteview_snamll_no_image_12_miui
                            )
                        } else {
                            remoteView = RemoteViews(
                                context.packageName,
                                R.layout.content_push_remoteview_snamll_no_image_12
                            )
                        }
                    }
                }

                // 内容类型消息的图片处理逻辑
                if (smallBitmap == null) {
                    // This block is unguarded, so an exception while applying the bitmap
                    // propagates out of createCollapsedView.
                    ErrorLogger.e("NoticicationRemoteView", "no img")
                    // 无图模式：隐藏图片相关控件
                    remoteView!!.setViewVisibility(R.id.image_big, View.GONE)
                    remoteView!!.setViewVisibility(R.id.image_big_cover, View.GONE)
                    // Go is set visible and then hidden from S on, so without an image it shows
                    // only below S.
                    remoteView!!.setViewVisibility(R.id.go, View.VISIBLE)
                    // Android 12及以上隐藏跳转按钮
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        remoteView!!.setViewVisibility(R.id.go, View.GONE)
                    }
                } else {
                    ErrorLogger.e("NoticicationRemoteView", "has img")
                    // 有图模式：显示图片内容
                    remoteView!!.setImageViewBitmap(R.id.image_big, smallBitmap)
                    remoteView!!.setViewVisibility(R.id.image_big, View.VISIBLE)
                    remoteView!!.setViewVisibility(R.id.image_big_cover, View.VISIBLE)
                    // For type 2 with an image, go is hidden at every API level, the opposite of
                    // the expanded view, where it shows below S.
                    remoteView!!.setViewVisibility(R.id.go, View.GONE)
                }
            }

            // 设置标题和描述文本内容
            remoteView!!.setTextViewText(R.id.title, title)
            // Here title and des are nullable, unlike in the expanded builder, and are passed to
            // the views as given.
            remoteView!!.setTextViewText(R.id.subdes, des)
        }

        return remoteView
    }

    /**
     * 检查当前设备是否支持RemoteViews自定义布局
     * 通过检查ROM能力和Android版本来判断
     * 
     * @return true表示支持自定义布局，false表示需要使用简单布局
     */
    fun isCustomStyleSupported(): Boolean {
        // 检查ROM是否支持自定义通知样式，并且Android版本在API 26及以上
        return FeatureFlags.supportsCustomStyle() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }
}
