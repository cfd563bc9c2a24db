package pk;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

/**
 * The renderers the app's players use, with the decoder switches the players set: hardware
 * decoding (off means software decoders are preferred), decoder fallback, and the legacy mode of
 * the editor's clips.
 */
public class PlayerOptions extends DefaultRenderersFactory {
    public boolean hardwareDecoderEnabled = true;
    public boolean decoderOptimizationEnabled;
    public boolean legacyMode;

    public PlayerOptions(Context context) {
        super(context);
    }

    public PlayerOptions setHardwareDecoderEnabled(boolean enabled) {
        hardwareDecoderEnabled = enabled;
        setExtensionRendererMode(enabled ? EXTENSION_RENDERER_MODE_ON : EXTENSION_RENDERER_MODE_PREFER);
        return this;
    }

    public PlayerOptions setDecoderOptimizationEnabled(boolean enabled) {
        decoderOptimizationEnabled = enabled;
        return this;
    }

    public PlayerOptions setLegacyMode(boolean legacy) {
        legacyMode = legacy;
        return this;
    }

    @Override
    public PlayerOptions setEnableDecoderFallback(boolean enableDecoderFallback) {
        super.setEnableDecoderFallback(enableDecoderFallback);
        return this;
    }
}
