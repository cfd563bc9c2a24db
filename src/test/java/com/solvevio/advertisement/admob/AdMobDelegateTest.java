package com.solvevio.advertisement.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adrequest.AdConfig;

/**
 * Feed ads through the ad SDK stand-in: no fill is an answer, retried retryCount times before the
 * feed is told, and the feed gets no ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMobDelegateTest {

    private final List<Integer> failures = new ArrayList<>();

    private final AdLoadListener listener = new AdLoadListener() {
        @Override
        public void onAdLoaded(IAd ad) {
            fail("the stand-in has no ads");
        }

        @Override
        public void onAdLoadFailed(String adSlot, int code, String message) {
            failures.add(code);
        }
    };

    @Test
    public void noFillIsRetriedThenReported() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig.Builder()
                .adSlots(Collections.singletonList("ca-app-pub-0/1"))
                .setAdLimit(2).setRetryCount(1).setTimeout(3000).build();
        AdMobDelegate.INSTANCE.init(app, config);

        assertNull(AdMobDelegate.INSTANCE.getFeedAd(false, "ca-app-pub-0/1", listener, config));
        shadowOf(Looper.getMainLooper()).idle();
        // two requests (the first and its one retry), one answer to the feed: no fill (3)
        assertEquals(Collections.singletonList(3), failures);
    }

    @Test
    public void emptySlotAsksNothing() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig.Builder().build();
        AdMobDelegate.INSTANCE.init(app, config);
        assertNull(AdMobDelegate.INSTANCE.getFeedAd(false, "", listener, config));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), failures);
    }
}
