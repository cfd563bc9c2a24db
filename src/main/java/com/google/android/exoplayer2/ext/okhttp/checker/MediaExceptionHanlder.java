package com.google.android.exoplayer2.ext.okhttp.checker;

/**
 * Receives the errors that media loading outside the player (preload) runs into.
 */
public interface MediaExceptionHanlder {
    void handleException(Throwable e);
}
