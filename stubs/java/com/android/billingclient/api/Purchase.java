// Stand-in for the Play Billing library: a purchase the store made. This stand-in never makes
// one, so its lists of purchases are always empty.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    /** The purchases the store knows of, with the response code of asking. */
    public static class PurchasesResult {
        private final BillingResult result;
        private final List<Purchase> purchases;

        public PurchasesResult(BillingResult result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return result.getResponseCode();
        }

        public BillingResult getBillingResult() {
            return result;
        }

        public List<Purchase> getPurchasesList() {
            return purchases == null ? Collections.emptyList() : purchases;
        }
    }

    private final String originalJson;
    private final String signature;

    /**
     * The JSON is kept unparsed, while the library's constructor parses it, throws JSONException
     * on bad JSON and reads its getters' values from it.
     */
    public Purchase(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    /**
     * This getter and the ones down to isAutoRenewing, and getAccountIdentifiers, give fixed
     * values whatever the JSON holds.
     */
    public String getOrderId() {
        return "";
    }

    public String getPackageName() {
        return "";
    }

    public String getSku() {
        return "";
    }

    public int getPurchaseState() {
        return PurchaseState.UNSPECIFIED_STATE;
    }

    public String getPurchaseToken() {
        return "";
    }

    public String getDeveloperPayload() {
        return "";
    }

    public boolean isAcknowledged() {
        return false;
    }

    public boolean isAutoRenewing() {
        return false;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return null;
    }
}
