/*
 * Base Gson model for a top banner's text, colour and image URLs. Every mapped field defaults to
 * an empty string, and subclasses must supply backgroundUrl.
 */
package cn.galbelor.live.gift.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
abstract class TopBannerModel {
    // 前景Banner显示的文字
    @SerializedName("banner_text")
    var text: String = ""
    // 文字显示的颜色
    @SerializedName("banner_text_color")
    var textColor: String = ""
    // 背景图片url
    @SerializedName("banner_bg_url")
    var bgUrl: String = ""
    // 显示的前景图片url
    @SerializedName("banner_fg_url")
    var fgUrl: String = ""
    // 前景Banner的左侧icon
    @SerializedName("banner_left_icon_url")
    var leftIconUrl: String = ""


    override fun toString(): String {
        return "TopBannerModel(text=$text, textColor=$textColor, bgUrl=$bgUrl, fgUrl=$fgUrl, leftIconUrl=$leftIconUrl)"
    }


    /**
     * Each subclass decides which URL acts as the background; this class does not tie it to bgUrl.
     */
    abstract val backgroundUrl: String


}
