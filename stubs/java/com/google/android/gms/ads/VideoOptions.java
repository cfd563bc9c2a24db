// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt: it loads no
// ads. Every request answers "no fill" (ERROR_CODE_NO_FILL) on the main thread, a valid ad answer
// that sends the app to its fallbacks. Only the members the app calls.
package com.google.android.gms.ads;

public class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public boolean getStartMuted() {
        return startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
