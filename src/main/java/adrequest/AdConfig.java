/*
 * Holds ad request settings fixed at build time. The Builder collects values through chained
 * setters, each returning the same builder, and build() copies the builder's fields into an
 * AdConfig whose fields are final and whose getters only return them. Values never set stay at
 * their defaults: adLimit 1, timeout and retryCount 0, and slot, slot list, badge info and
 * listener null. Three settings have two setter names that do the same thing.
 */
package adrequest;

import java.util.List;

import com.solvevio.advertisement.admob.AdEventListener;

/**
 * How ads are requested: the slot (or all slots) to fill, how many ads to keep per slot, how long
 * one request may take and how often a failed one is retried.
 */
public class AdConfig {
    private final String adSlot;
    private final List<String> adSlots;
    private final int adLimit;
    private final long timeout;
    private final int retryCount;
    private final Object badgeInfo;
    private final AdEventListener eventListener;

    private AdConfig(Builder builder) {
        this.adSlot = builder.adSlot;
        // The list reference is stored as given, so later changes the caller makes to that list
        // show through getAdSlots.
        this.adSlots = builder.adSlots;
        this.adLimit = builder.adLimit;
        this.timeout = builder.timeout;
        this.retryCount = builder.retryCount;
        this.badgeInfo = builder.badgeInfo;
        this.eventListener = builder.eventListener;
    }

    public String getAdSlot() {
        return adSlot;
    }

    public List<String> getAdSlots() {
        return adSlots;
    }

    public int getAdLimit() {
        return adLimit;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Object getBadgeInfo() {
        return badgeInfo;
    }

    public AdEventListener getEventListener() {
        return eventListener;
    }

    public static class Builder {
        private String adSlot;
        private List<String> adSlots;
        /**
         * One ad per slot unless setAdLimit or adLimit is called; timeout and retryCount have no
         * explicit default and start at 0.
         */
        private int adLimit = 1;
        private long timeout;
        private int retryCount;
        private Object badgeInfo;
        private AdEventListener eventListener;

        public Builder setAdSlot(String adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder adSlots(List<String> adSlots) {
            this.adSlots = adSlots;
            return this;
        }

        public Builder setAdLimit(int adLimit) {
            this.adLimit = adLimit;
            return this;
        }

        /**
         * Same as setAdLimit.
         */
        public Builder adLimit(int adLimit) {
            return setAdLimit(adLimit);
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Same as setTimeout.
         */
        public Builder timeout(long timeout) {
            return setTimeout(timeout);
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * Same as setRetryCount.
         */
        public Builder retryCount(int retryCount) {
            return setRetryCount(retryCount);
        }

        public Builder badgeInfo(Object badgeInfo) {
            this.badgeInfo = badgeInfo;
            return this;
        }

        public Builder setEventListener(AdEventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        /**
         * Each call makes a new AdConfig from the builder's current values, so one builder can
         * produce several configs and later setter calls do not change configs already built.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
