/*
 * Holds the current voice key and one listener. setVoice stores the key, tells the listener to
 * reset and warns when the music stream is muted. onVoiceReset, onStop and isTickBlocked are
 * public non-final no-ops, so subclasses can override them.
 */
package chat;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import app.misc.CacheKey;
import app.resource.StringResources;

import cn.galbelor.base.BaseApplication;

import util.ToastUtils;

import sg.selsavik.R;

public class VoiceProxy {

    public CacheKey voice;
    public Listener listener;

    public void onVoiceReset() {

    }

    public void onStop() {

    }

    public boolean isTickBlocked(long tickTicket) {
        return false;
    }

    /**
     * Calls the listener's onVoiceReset, not this class's own onVoiceReset.
     */
    public void setVoice(CacheKey voice) {
        this.voice = voice;
        if (this.listener != null) {
            this.listener.onVoiceReset();
        }
        warnIfSilent(voice);
    }

    /**
     * A null key or an empty key string skips the check. Otherwise a STREAM_MUSIC volume of
     * exactly 0 shows a warning toast.
     */
    public final void warnIfSilent(CacheKey cacheKey) {
        if (null != cacheKey && !TextUtils.isEmpty(cacheKey.key)) {
            AudioManager mAudioManager = (AudioManager) BaseApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                int currVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currVolume == 0) {
                    ToastUtils.showWarning(StringResources.getString(R.string.chatvoiceproxy_1001));
                }
            }
        }
    }

    public interface Listener {
        @MainThread
        void onVoiceReset();

        @MainThread
        void onVoiceChanged(CacheKey cacheKey);
    }

    /**
     * The old listener receives onVoiceChanged(null) before it is replaced; the new one is not
     * notified. Passing null detaches the current listener.
     */
    public void setListener(Listener listener) {
        if (this.listener != null) {
            this.listener.onVoiceChanged(null);
        }

        this.listener = listener;
    }
}
