/*
 * Stand-in for Google Play Billing's purchase request: the item to buy.
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    private String sku;

    String getSku() {
        return sku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        /**
         * The type is dropped in this stub, where the library keeps it in the request.
         */
        public Builder setType(String type) {
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
