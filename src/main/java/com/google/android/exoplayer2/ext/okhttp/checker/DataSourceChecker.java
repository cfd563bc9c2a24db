package com.google.android.exoplayer2.ext.okhttp.checker;

import java.io.IOException;

/**
 * Checks the bytes a data source reads, to detect a source that serves another video's data.
 */
public interface DataSourceChecker {
    void checkVideoDataSource(String md5) throws IOException;

    String extractMediaSampleMD5(int version);

    boolean isStrategyEnable();

    void read(byte[] buffer, int offset, int length, long extra) throws IOException;
}
