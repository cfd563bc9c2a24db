package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ext.okhttp.checker.VideoSourceSuspectException;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * Load errors are retried as by default, except a source suspected to serve another video's data
 * (MediaChecker): that one fails at once, so the player changes to another source.
 */
public class SourceChangingLoadErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy {

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        for (Throwable e = loadErrorInfo.exception; e != null; e = e.getCause()) {
            if (e instanceof VideoSourceSuspectException) {
                return C.TIME_UNSET;
            }
        }
        return super.getRetryDelayMsFor(loadErrorInfo);
    }
}
