/*
 * Adapts ExoPlayer transfer callbacks from SignedOkHttpDataSource into three abstract hooks
 * delivered through one static Handler. Byte counts and per-read time deltas are summed and
 * flushed to onBytesTransferred(long, int) once more than 200 ms have passed since the last flush.
 * Transfer start and end are posted as runnables carrying values captured on the calling thread.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

public abstract  class VideoTransferListener implements TransferListener {

    private long lastBytesTransferredTime;
    /**
     * Milliseconds summed from getLastTransferTimeDelta since the last flush, reset to zero after
     * each message.
     */
    private int timeDeltaSum;
    private int bytesTransferredSum;

    @Override
    public  void  onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        // The cast throws ClassCastException if this listener is attached to any other DataSource
        // type.
        SignedOkHttpDataSource okHttpDataSource = (SignedOkHttpDataSource) source;

        long now = System.currentTimeMillis();

        timeDeltaSum = timeDeltaSum + (int) okHttpDataSource.getLastTransferTimeDelta();
        bytesTransferredSum = bytesTransferredSum  + bytesTransferred;


        // lastBytesTransferredTime starts at 0, so the first call always flushes. Later reads
        // arriving within 200 ms of the last flush only accumulate.
        if (now - lastBytesTransferredTime > 200 ){
            sHandler.sendMessage(sHandler.obtainMessage(MSG_BYTES_TRANSFERRED, timeDeltaSum, bytesTransferredSum, this));

            timeDeltaSum = 0;
            bytesTransferredSum = 0;
            lastBytesTransferredTime = now;
        }

    }

    @Override
    public  void  onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {

    }

    @Override
    public  void   onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork){
        final SignedOkHttpDataSource okHttpDataSource = (SignedOkHttpDataSource) source;

        // Read now rather than inside the runnable, because the source overwrites these fields on
        // its next open.
        final long connectTime = okHttpDataSource.getLastConnectTime();
        final int statusCode = okHttpDataSource.getLastStatusCode();

        sHandler.post(new Runnable() {
            @Override
            public void run() {
                onTransferStart(dataSpec,connectTime,statusCode);
            }
        });



    }


    @Override
    public  void  onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork){
        sHandler.post(new Runnable() {
            @Override
            public void run() {
               onTransferEnd();

               // onTransferClose runs right after onTransferEnd on the handler's thread; its
               // default does nothing.
               onTransferClose(source, dataSpec, isNetwork);
            }
        });

    }


    public  void  onTransferClose(DataSource source, DataSpec dataSpec, boolean isNetwork){

    }

    public abstract void onBytesTransferred(long timeDelta, int bytesTransferred);

    public abstract void onTransferStart(DataSpec dataSpec, long connectTime, int statusCode);

    public abstract void onTransferEnd();

    private static final int MSG_BYTES_TRANSFERRED = 101;
    /**
     * Created with no explicit Looper, so it runs on the looper of whichever thread first
     * initializes this class. msg.obj carries the target listener, so one handler serves every
     * instance.
     */
    private static final Handler sHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            VideoTransferListener listener = (VideoTransferListener) msg.obj;

            if (msg.what == MSG_BYTES_TRANSFERRED){
                listener.onBytesTransferred(msg.arg1, msg.arg2);
            }

            return true;
        }
    });

}
