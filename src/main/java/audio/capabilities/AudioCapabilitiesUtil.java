/*
 * Picks the ExoPlayer AudioCapabilities to report: PCM 16-bit only by default, or PCM plus AC-3
 * and E-AC-3 when the manufacturer matches the one literal checked and a global setting is on.
 */
package audio.capabilities;

import android.content.Context;
import android.media.AudioFormat;
import android.provider.Settings;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.util.Util;

public class AudioCapabilitiesUtil {

    public static final AudioCapabilities DEFAULT_CAPABILITIES = new AudioCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 8);
    public static final AudioCapabilities SURROUND_CAPABILITIES = new AudioCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_E_AC3}, 8);


    public static boolean isAmazonDevice() {
        return Util.SDK_INT >= 17
                && ("Amazon".equals(Util.MANUFACTURER));
    }

    public static AudioCapabilities getCapabilities(Context context) {
        if (isAmazonDevice()) {
            // Only a stored value of 1 enables surround; a missing setting reads as 0, and any
            // other value falls through to the default.
            if (Settings.Global.getInt(context.getContentResolver(), "external_surround_sound_enabled", 0) == 1) {
                return SURROUND_CAPABILITIES;
            }
        }
        return DEFAULT_CAPABILITIES;
    }
}
