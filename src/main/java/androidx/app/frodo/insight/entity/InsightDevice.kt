/*
 * Captures a snapshot of app, OS, display and locale properties and moves it through JSON.
 * createDeviceInfo reads the package manager, Build constants, the resource configuration and the
 * display metrics of the running device. toJson writes the result under snake_case keys, and
 * fromJson rebuilds it from such text, with zero or empty defaults for absent keys. The property
 * appVersionCode is stored under the key version_code, so both methods must keep that key in step.
 */
package androidx.app.frodo.insight.entity

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.Keep
import androidx.app.frodo.insight.FrodoInsight
import org.json.JSONObject
import java.util.TimeZone

@Keep
class InsightDevice(
    val app_name: String,
    val version_name: String,
    val appVersionCode: Long,
    val sdk_version: String,
    val time_zone: String,
    val os: String,
    val os_api: Int,
    val resolution: String,
    val language: String,
    val dpi: String,
    val cpu_abi: String,
    val rom_version: String,
    val brand: String,
    val model: String,
    val density_dpi: Int,
    val font_scale: Int,
    val keyboard: Int,
    val wide_color_gamut: Int,
    val screen_hdr: Int,
) {

    /**
     * Key names follow the constructor properties except version_code, which is the key fromJson
     * reads back.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("app_name", this@InsightDevice.app_name)
        put("version_name", this@InsightDevice.version_name)
        put("version_code", this@InsightDevice.appVersionCode)
        put("sdk_version", this@InsightDevice.sdk_version)
        put("time_zone", this@InsightDevice.time_zone)
        put("os", this@InsightDevice.os)
        put("os_api", this@InsightDevice.os_api)
        put("resolution", this@InsightDevice.resolution)
        put("language", this@InsightDevice.language)
        put("dpi", this@InsightDevice.dpi)
        put("cpu_abi", this@InsightDevice.cpu_abi)
        put("rom_version", this@InsightDevice.rom_version)
        put("brand", this@InsightDevice.brand)
        put("model", this@InsightDevice.model)
        put("density_dpi", this@InsightDevice.density_dpi)
        put("font_scale", this@InsightDevice.font_scale)
        put("keyboard", this@InsightDevice.keyboard)
        put("wide_color_gamut", this@InsightDevice.wide_color_gamut)
        put("screen_hdr", this@InsightDevice.screen_hdr)
    }

    companion object {
        /**
         * Null input yields null, and any throw during parsing is printed and also yields null.
         * Missing numeric fields become 0, which for wide_color_gamut and screen_hdr differs from
         * the -1 that createDeviceInfo uses below API 26.
         */
        fun fromJson(json: String?): InsightDevice? =
            json?.let {
                try {
                    val jsonObject = JSONObject(json)
                    val app_name = jsonObject.optString("app_name", "")
                    val version_name = jsonObject.optString("version_name", "")
                    val version_code = jsonObject.optLong("version_code", 0)
                    val sdk_version = jsonObject.optString("sdk_version", "")
                    val time_zone = jsonObject.optString("time_zone", "")
                    val os = jsonObject.optString("os", "")
                    val os_api = jsonObject.optInt("os_api", 0)
                    val resolution = jsonObject.optString("resolution", "")
                    val language = jsonObject.optString("language", "")
                    val dpi = jsonObject.optString("dpi", "")
                    val cpu_abi = jsonObject.optString("cpu_abi", "")
                    val rom_version = jsonObject.optString("rom_version", "")
                    val manufacturer = jsonObject.optString("manufacturer", "")
                    val brand = jsonObject.optString("brand", "")
                    val model = jsonObject.optString("model", "")
                    val density_dpi = jsonObject.optInt("density_dpi", 0)
                    val font_scale = jsonObject.optInt("font_scale", 0)
                    val keyboard = jsonObject.optInt("keyboard", 0)
                    val wide_color_gamut = jsonObject.optInt("wide_color_gamut", 0)
                    val screen_hdr = jsonObject.optInt("screen_hdr", 0)

                    InsightDevice(
                        app_name = app_name,
                        version_name = version_name,
                        appVersionCode = version_code,
                        sdk_version = sdk_version,
                        time_zone = time_zone,
                        os = os,
                        os_api = os_api,
                        resolution = resolution,
                        language = language,
                        dpi = dpi,
                        cpu_abi = cpu_abi,
                        rom_version = rom_version,
                        brand = brand,
                        model = model,
                        density_dpi = density_dpi,
                        font_scale = font_scale,
                        keyboard = keyboard,
                        wide_color_gamut = wide_color_gamut,
                        screen_hdr = screen_hdr
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }

        /**
         * Reads package info for the app's own package plus the current configuration. Calls made
         * after a rotation or locale change therefore report a different resolution or language.
         */
        @SuppressLint("HardwareIds")
        fun createDeviceInfo(context: Context): InsightDevice {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            val appVersionName = packageInfo.versionName
            // longVersionCode exists only from API 28 (P); earlier versions fall back to the int
            // versionCode widened to Long.
            val appVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
            val sdkVersion = "1.6.7-canary"
            // osVersion is the integer API level and goes into os_api, while osApi is the release
            // string and goes into rom_version.
            val osVersion: Int = Build.VERSION.SDK_INT
            val osApi = Build.VERSION.RELEASE
            // All supported ABIs in the device's preference order, comma-joined, e.g.
            // arm64-v8a,armeabi-v7a.
            val cpu_abi = Build.SUPPORTED_ABIS.joinToString(separator = ",")
            val brand = Build.BRAND
            val model = Build.MODEL
            val resources = context.resources
            val config = resources.configuration
            // The font scale below is stored in thousandths so it fits an Int, truncating finer
            // digits: a scale of 1.5 becomes 1500.
            val density = config.densityDpi
            //Scaling factor for fonts, float.
            val fontscale = (config.fontScale * 1000).toInt()
            //Type of keyboard attached to the device. One of Configuration.KEYBOARD_*.
            val keyboard = config.keyboard
            //display解析度
            val metrics = resources.displayMetrics
            // Height comes first: a portrait screen 1080 wide and 2400 tall gives 2400x1080. In
            // landscape the numbers swap, because the metrics follow the current orientation.
            val resolution = "${metrics.heightPixels}x${metrics.widthPixels}"
            // Physical pixels per inch, vertical then horizontal, printed as floats. The time zone
            // below is the default zone's short standard-time name, ignoring daylight saving.
            val dpi = "${metrics.ydpi}x${metrics.xdpi}"
            //系统语言
            val language = config.locale.language
            //系统时区
            val timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
            //根据系统版本获取颜色空间
            val gamut =
                if (osVersion >= Build.VERSION_CODES.O) (if (config.isScreenWideColorGamut) 1 else 0) else -1
            //根据系统版本获取动态范围
            val screen_hdr =
                if (osVersion >= Build.VERSION_CODES.O) (if (config.isScreenHdr) 1 else 0) else -1

            // wide_color_gamut and screen_hdr are 1 or 0 on API 26 (O) and above, and -1 below it.
            // app_name comes from FrodoInsight.getAppId rather than the package manager, and a
            // null versionName becomes "".
            return InsightDevice(
                app_name = FrodoInsight.getAppId(),
                version_name = appVersionName ?: "",
                appVersionCode = appVersionCode,
                sdk_version = sdkVersion,
                time_zone = timeZone,
                os = "Android",
                os_api = osVersion,
                resolution = resolution,
                language = language,
                dpi = dpi,
                cpu_abi = cpu_abi,
                rom_version = osApi,
                brand = brand,
                model = model,
                density_dpi = density,
                font_scale = fontscale,
                keyboard = keyboard,
                wide_color_gamut = gamut,
                screen_hdr = screen_hdr
            )
        }
    }
}
