/*
 * Wraps a DefaultDataSource and forwards every call to it unchanged, except that read first checks
 * whether the caller's write offset has passed 4 KiB. On the first such read it hashes the bytes
 * in front of that offset and reports the result, with the wrapped source, through
 * SampleStatsDataCallback. It then sets isComplete, so later reads go straight to the delegate.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.common.hash.Hashing;

import buffer.RecordBuffer;

import java.io.IOException;
import java.util.List;
import java.util.Map;

class SampleStatsDataSource implements  DataSource {
    /**
     * Threshold in bytes (4096). The fingerprint fires only when offset is strictly greater, so
     * offset 4096 passes through and 4097 triggers it.
     */
    private static final int VIDEO_DATA_PEEK_SIZE = 1024 * 4;
    private final  DefaultDataSource dataSource;
    private SampleStatsDataCallback callback;
    /**
     * Set in the finally block after the first fingerprint attempt, whether or not it succeeded,
     * so the work runs at most once per instance.
     */
    private  boolean  isComplete  = false;

     RecordBuffer recordBuffer;

    public SampleStatsDataSource(DefaultDataSource impl, SampleStatsDataCallback callback) {
        this.dataSource = impl;
        this.callback = callback;
        recordBuffer  = new RecordBuffer();
    }


    @Override
    public void addTransferListener(TransferListener transferListener) {
        dataSource.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return  dataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] bytes, int offset, int readLength) throws IOException {
        // Once the offset passes the peek size, fingerprint the bytes already in the buffer.
        if (!isComplete && offset > VIDEO_DATA_PEEK_SIZE){
            // Copies bytes[0, offset), which is what the caller already holds in front of this
            // read; the bytes the delegate is about to read are not included.
            recordBuffer.write(bytes, 0,offset);
            try {
                if (callback != null) {
                    String fingerPrint = Hashing.a().hashBytes(recordBuffer.readByteArray()).toString();
                    callback.onSampleDataCollect(dataSource, fingerPrint);
                }
            } catch (Exception e){
                // Failures while hashing or in the callback are only printed, so the read below
                // still happens.
                e.printStackTrace();
            } finally {
                recordBuffer.clear();
                recordBuffer.close();
                isComplete = true;
            }
        }

        return  dataSource.read(bytes, offset, readLength);
    }

    @Nullable
    @Override
    public Uri getUri() {
        return dataSource.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return   dataSource.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        dataSource.close();
    }



}
