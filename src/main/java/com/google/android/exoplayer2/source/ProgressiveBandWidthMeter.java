/*
 * Wraps the single DefaultBandwidthMeter of the process. Listeners and the transfer listener go
 * straight through, so that meter still does all the measuring; only the estimate read back is
 * changed.
 */
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

import abtest.BitrateEstimateConfig;

/**
 * The default bandwidth meter's measurements, with the estimate scaled by the bitrate-estimate
 * experiment's rate for the current network (Wi-Fi or mobile), so progressive streams pick their
 * quality against that margin.
 */
public final class ProgressiveBandWidthMeter implements BandwidthMeter {

    /**
     * Created on first use; the getter is synchronized so only one is ever made.
     */
    private static ProgressiveBandWidthMeter singletonInstance;

    private final DefaultBandwidthMeter meter;

    private ProgressiveBandWidthMeter(DefaultBandwidthMeter meter) {
        this.meter = meter;
    }

    public static synchronized ProgressiveBandWidthMeter getSingletonInstance(Context context) {
        if (singletonInstance == null) {
            singletonInstance = new ProgressiveBandWidthMeter(DefaultBandwidthMeter.getSingletonInstance(context));
        }
        return singletonInstance;
    }

    @Override
    public long getBitrateEstimate() {
        // The product is truncated to a long. For example, an estimate of 2,000,000 with a rate of
        // 0.8 gives 1,600,000.
        return (long) (meter.getBitrateEstimate() * BitrateEstimateConfig.getBitrate());
    }

    @Nullable
    @Override
    public TransferListener getTransferListener() {
        return meter.getTransferListener();
    }

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        meter.addEventListener(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
        meter.removeEventListener(eventListener);
    }
}
