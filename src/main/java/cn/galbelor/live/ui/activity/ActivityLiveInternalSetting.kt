/*
 * An internal debug screen for live streaming, built on the shared preferences exposed by the app
 * bridge. In onCreate the view binding is inflated, initData fills the two resolution lists, and
 * setupView copies stored values into the switches, text fields and labels before attaching
 * listeners. Each switch listener writes its own boolean key at once, and a resolution pick writes
 * its key as soon as it is chosen. The frame rate, bitrate, play URL and pay code fields are saved
 * only in onStop, where frame rate and bitrate are clamped. onResume refreshes the version text,
 * which a long press copies to the clipboard.
 */
package cn.galbelor.live.ui.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.appcompat.app.AppCompatActivity
import common.live.core.bridge.ApiClient
import util.ClipboardUtils
import util.ToastUtils
import cn.galbelor.live.common.app.LiveContextMenuDialog
import cn.galbelor.live.databinding.ActivityLiveInternalSettingBinding
import com.zego.zegoliveroom.ZegoLiveRoom

class ActivityLiveInternalSetting : AppCompatActivity() {

    /**
     * Assigned in onCreate before initData and setupView run; reading it any earlier throws
     * because it is lateinit.
     */
    private lateinit var viewBinding: ActivityLiveInternalSettingBinding
    /**
     * A value's position in this list is the item id handed to the menu dialog, so the selected
     * index maps straight back to its resolution string.
     */
    private val backPreviewSizes: MutableList<String> = mutableListOf()
    private val frontPreviewSizes: MutableList<String> = mutableListOf()


    /**
     * The play URL field is the only control tied to the play-stream debug switch.
     */
    private fun enableLivePlayStreamDebug(enable: Boolean) {
        viewBinding.apply {
            edtTvLivePlayUrl.isEnabled = enable
        }
    }

    /**
     * Only turns input on or off for the publish controls and leaves their stored values
     * untouched. The CDN switch and the pay code field are not in this group, so they stay
     * editable whatever this switch is set to.
     */
    private fun enableLiveStreamDebug(enable: Boolean) {
        viewBinding.apply {
            switchLivePublishEncoderSetting.isEnabled = enable
            switchPublishTrafficControlAdaptiveFps.isEnabled = enable
            switchPublishTrafficControl.isEnabled = enable
            switchPublishTrafficControlAdaptiveResolution.isEnabled = enable
            switchLivePublishDecoderSetting.isEnabled = enable
            edtLivePublishBitrateSetting.isEnabled = enable
            edtLivePublishFrameSetting.isEnabled = enable
            tvLivePublishFrontResolutionSetting.isEnabled = enable
            tvLivePublishBackResolutionSetting.isEnabled = enable
            switchLiveBeauty.isEnabled = enable
        }
    }

    /**
     * Appends to the lists rather than replacing them, and runs once per onCreate. Both lists get
     * the same five sizes, largest first.
     */
    private fun initData() {

        backPreviewSizes.apply {
            add("1920*1080")
            add("1280*720")
            add("960*540")
            add("640*360")
            add("320*180")
        }

        frontPreviewSizes.apply {
            add("1920*1080")
            add("1280*720")
            add("960*540")
            add("640*360")
            add("320*180")
        }
    }

    /**
     * Each read supplies a default for when the key is absent, for example frame rate 15, bitrate
     * 500 and resolution "960*540". These defaults match the ones onStop falls back on.
     */
    private fun setupView() {

        viewBinding.apply {
            val preferences = ApiClient.getAppBridge().preferences

            switchLiveCdnStream.isChecked = preferences.getBoolean("KEY_LIVE_PLAY_CDN_STREAM", true)
            switchLiveStream.isChecked = preferences.getBoolean("KEY_LIVE_STREAM_DEBUG_SWITCH", false)
            switchLivePlayStream.isChecked = preferences.getBoolean("KEY_LIVE_PLAY_STREAM_DEBUG_SWITCH", false)
            switchLivePublishEncoderSetting.isChecked = preferences.getBoolean("KEY_LIVE_PUBLISH_ENCODER_SWITCH", true)
            switchLivePublishDecoderSetting.isChecked = preferences.getBoolean("KEY_LIVE_PUBLISH_DECODER_SWITCH", true)
            switchPublishTrafficControl.isChecked = preferences.getBoolean("KEY_LIVE_PUBLISH_TRAFFIC_CONTROL", true)
            switchPublishTrafficControlAdaptiveFps.isChecked = preferences.getBoolean("KEY_LIVE_PUBLISH_TRAFFIC_CONTROL_ADAPTIVE_FPS", true)
            switchPublishTrafficControlAdaptiveResolution.isChecked = preferences.getBoolean("KEY_LIVE_PUBLISH_TRAFFIC_CONTROL_ADAPTIVE_RESOLUTION", true)
            switchLiveBeauty.isChecked = preferences.getBoolean("KEY_LIVE_PUBLISH_BEAUTY_SETTING", true)
            edtLivePublishFrameSetting.setText(preferences.getInt("KEY_LIVE_PUBLISH_FRAME_SETTING", 15).toString())
            edtLivePublishBitrateSetting.setText(preferences.getInt("KEY_LIVE_PUBLISH_BITRATE_SETTING", 500).toString())
            tvLivePublishBackResolutionSetting.text = "后置摄像头分辨率- ${
                preferences.getString("KEY_LIVE_PUBLISH_BACK_RESOLUTION_SETTING", "960*540")
            }"
            tvLivePublishFrontResolutionSetting.text = "前置摄像头分辨率- ${
                preferences.getString("KEY_LIVE_PUBLISH_FRONT_RESOLUTION_SETTING", "960*540")
            }"
            edtTvLivePlayUrl.setText(
                preferences.getString("KEY_LIVE_PLAY_URL", "")
            )
            // With no stored code, the field shows "0".
            edtGooglePay.setText(
                preferences.getInt("KEY_LIVE_GOOGLE_PAY_CODE", 0).toString()
            )
            // Saved checked states are assigned before any listener is attached, so restoring them
            // writes nothing back and shows no toast. These calls then sync the enabled state of
            // the dependent controls with the restored switches.
            enableLiveStreamDebug(switchLiveStream.isChecked)
            enableLivePlayStreamDebug(switchLivePlayStream.isChecked)
            // Copies the text that showVersionInfo builds; returning true consumes the long press.
            tvLibVersionInfo.setOnLongClickListener {
                val copyText: CharSequence = tvLibVersionInfo.text ?: ""
                ClipboardUtils.copy(copyText.toString())
                ToastUtils.show("Finish copying to clipboard.")
                true
            }
            // Every listener writes with apply(), which updates the in-memory preferences at once
            // and saves to disk in the background.
            switchLiveCdnStream.setOnCheckedChangeListener(CdnStreamSwitchListener(preferences))
            // Besides saving the key, this listener turns the dependent publish controls on or off
            // so they match the new state.
            switchLiveStream.setOnCheckedChangeListener(OnCheckedChangeListener { _, isChecked ->
                preferences.edit().putBoolean("KEY_LIVE_STREAM_DEBUG_SWITCH", isChecked).apply()
                ToastUtils.show(if (isChecked) "publish live is in debug mode,you can setting video configuration." else "publish live video config will follow server configuration.")
                enableLiveStreamDebug(isChecked)
            })
            switchLivePlayStream.setOnCheckedChangeListener(OnCheckedChangeListener { _, isChecked ->
                preferences.edit().putBoolean("KEY_LIVE_PLAY_STREAM_DEBUG_SWITCH", isChecked).apply()
                enableLivePlayStreamDebug(isChecked)
            })
            switchLivePublishEncoderSetting.setOnCheckedChangeListener(EncoderSwitchListener(preferences))
            switchLivePublishDecoderSetting.setOnCheckedChangeListener(DecoderSwitchListener(preferences))
            switchLiveBeauty.setOnCheckedChangeListener(BeautySwitchListener(preferences))
            switchPublishTrafficControlAdaptiveFps.setOnCheckedChangeListener(AdaptiveFpsSwitchListener(preferences))
            switchPublishTrafficControlAdaptiveResolution.setOnCheckedChangeListener(AdaptiveResolutionSwitchListener(preferences))
            switchPublishTrafficControl.setOnCheckedChangeListener(TrafficControlSwitchListener(preferences))

            // A new dialog is built on each click. Item ids are list indices, which the selection
            // callback relies on when it reads backPreviewSizes[index].
            tvLivePublishBackResolutionSetting.setOnClickListener {
                val dialog = LiveContextMenuDialog()
                backPreviewSizes.forEachIndexed { index, s ->
                    dialog.addItem(index, s)
                }
                // Saves the choice at once instead of waiting for onStop, then updates the label
                // to show it.
                dialog.onMenuSelectedListener = { index ->
                    val resolution = backPreviewSizes[index]
                    ApiClient.getAppBridge().preferences.edit().putString("KEY_LIVE_PUBLISH_BACK_RESOLUTION_SETTING", resolution).apply()
                    viewBinding.tvLivePublishBackResolutionSetting.text = "设置后置摄像头分辨率- $resolution"
                }
                dialog.show(this@ActivityLiveInternalSetting)
            }
            // Same flow as the back camera, but it reads frontPreviewSizes and the front
            // resolution key.
            tvLivePublishFrontResolutionSetting.setOnClickListener {
                val dialog = LiveContextMenuDialog()
                frontPreviewSizes.forEachIndexed { index, s ->
                    dialog.addItem(index, s)
                }
                dialog.onMenuSelectedListener = { index ->
                    val resolution = frontPreviewSizes[index]
                    ApiClient.getAppBridge().preferences.edit().putString("KEY_LIVE_PUBLISH_FRONT_RESOLUTION_SETTING", resolution).apply()
                    viewBinding.tvLivePublishFrontResolutionSetting.text = "设置前置摄像头分辨率- $resolution"
                }
                dialog.show(this@ActivityLiveInternalSetting)
            }
        }
    }

    /**
     * Version name, code and debug flag are fixed literals. The two Zego SDK versions are queried
     * on every call, and each call is wrapped separately so that one failing still leaves
     * "Unknown" shown for it alone.
     */
    private fun showVersionInfo() {

        val versionName = "2.4.1"
        val versionCode = 20401
        val isDebug = false

        var zegoVer = "Unknown"
        var zegoVer2 = "Unknown"

        try {
            zegoVer = ZegoLiveRoom.version()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            zegoVer2 = ZegoLiveRoom.version2()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // trimMargin drops everything up to each "|", giving four lines whose first reads
        // "versionName:2.4.1,versionCode:20401".
        viewBinding.tvLibVersionInfo.text = """versionName:$versionName,versionCode:$versionCode
            |DEBUG:$isDebug
            |ZegoVer:$zegoVer
            |ZegoVer2:$zegoVer2""".trimMargin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to exist before setContentView and before setupView reads its views.
        viewBinding = ActivityLiveInternalSettingBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        supportActionBar?.title = "直播内部调试"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Logs the same name-code pair that showVersionInfo displays.
        ToastUtils.log("2.4.1-20401")

        initData()
        setupView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onResume() {
        super.onResume()
        showVersionInfo()
    }

    /**
     * The text fields are saved here, so edits are kept whenever the screen leaves the foreground
     * or closes.
     */
    override fun onStop() {
        super.onStop()

        val preferences = ApiClient.getAppBridge().preferences
        // Empty or non-numeric text falls back to the stored value, so "abc" keeps the saved rate,
        // or 15 when none is saved.
        var frameRate = viewBinding.edtLivePublishFrameSetting.text.toString().toIntOrNull()
            ?: preferences.getInt("KEY_LIVE_PUBLISH_FRAME_SETTING", 15)

        // Clamps to 15..30, so 60 becomes 30 and 10 becomes 15.
        if (frameRate > 30) {
            frameRate = 30
        } else if (frameRate < 15) {
            frameRate = 15
        }

        var bitrate = viewBinding.edtLivePublishBitrateSetting.text.toString().toIntOrNull()
            ?: preferences.getInt("KEY_LIVE_PUBLISH_BITRATE_SETTING", 500)
        // Clamps to 16..2048, so 5000 becomes 2048 and 8 becomes 16.
        if (bitrate > 2048) {
            bitrate = 2048
        } else if (bitrate < 16) {
            bitrate = 16
        }

        val livePlayUrl: CharSequence = viewBinding.edtTvLivePlayUrl.text ?: ""
        // Unlike the two fields above, there is no fallback here: the text must parse as an Int.
        val googlePayIapCode = (viewBinding.edtGooglePay.text ?: "0").toString().toInt()
        // All four values go through one editor, so they are applied together.
        preferences
            .edit()
            .putInt("KEY_LIVE_PUBLISH_FRAME_SETTING", frameRate)
            .putInt("KEY_LIVE_PUBLISH_BITRATE_SETTING", bitrate)
            .putString("KEY_LIVE_PLAY_URL", livePlayUrl.toString())
            .putInt("KEY_LIVE_GOOGLE_PAY_CODE", googlePayIapCode)
            .apply()
    }


    /**
     * Nested rather than inner, so it keeps no reference to the activity, only the preferences
     * passed in by setupView. The other switch listeners below follow the same pattern, each
     * owning one boolean key.
     */
    class TrafficControlSwitchListener(private val preferences: SharedPreferences) : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            preferences.edit().putBoolean("KEY_LIVE_PUBLISH_TRAFFIC_CONTROL", isChecked).apply()
        }
    }

    class CdnStreamSwitchListener(private val preferences: SharedPreferences) : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            preferences.edit().putBoolean("KEY_LIVE_PLAY_CDN_STREAM", isChecked).apply()
        }
    }

    /**
     * Along with saving the key, the toast tells the user whether the hardware or software encoder
     * will be used for publishing.
     */
    class EncoderSwitchListener(private val preferences: SharedPreferences) : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            preferences.edit().putBoolean("KEY_LIVE_PUBLISH_ENCODER_SWITCH", isChecked).apply()
            ToastUtils.show(if (isChecked) "publish live with hardware encoder." else "publish live with software encoder.")
        }
    }

    /**
     * Works the same way as the encoder listener, but for the decoder key and message.
     */
    class DecoderSwitchListener(private val preferences: SharedPreferences) : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            preferences.edit().putBoolean("KEY_LIVE_PUBLISH_DECODER_SWITCH", isChecked).apply()
            ToastUtils.show(if (isChecked) "publish live with hardware decoder." else "publish live with software decoder.")
        }
    }

    class BeautySwitchListener(private val preferences: SharedPreferences) : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            preferences.edit().putBoolean("KEY_LIVE_PUBLISH_BEAUTY_SETTING", isChecked).apply()
        }
    }

    class AdaptiveFpsSwitchListener(private val preferences: SharedPreferences) : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            preferences.edit().putBoolean("KEY_LIVE_PUBLISH_TRAFFIC_CONTROL_ADAPTIVE_FPS", isChecked).apply()
        }
    }

    class AdaptiveResolutionSwitchListener(private val preferences: SharedPreferences) : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            preferences.edit().putBoolean("KEY_LIVE_PUBLISH_TRAFFIC_CONTROL_ADAPTIVE_RESOLUTION", isChecked).apply()
        }
    }

    companion object {
        const val kResolutionText: String = "摄像头分辨率-"
    }
}
