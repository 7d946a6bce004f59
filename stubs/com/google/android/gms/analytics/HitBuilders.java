/*
 * Stand-in for Google Play services' com.google.android.gms.analytics.HitBuilders: builds a hit as the map of
 * parameters that Tracker.send takes (products under "&pr<n>", each impression in its own list "&il<n>").
 */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        private final Map<String, String> mHit = new HashMap<>();
        private int mProducts;
        private int mImpressions;

        public ScreenViewBuilder() {
            mHit.put("&t", "screenview");
        }

        public ScreenViewBuilder addProduct(Product product) {
            mHit.putAll(product.toParams("&pr" + ++mProducts));
            return this;
        }

        public ScreenViewBuilder setProductAction(ProductAction action) {
            mHit.putAll(action.toParams());
            return this;
        }

        /**
         * Each call opens a new "&il<n>" list here, even for a list name already used. Google
         * Analytics puts impressions that share a list name under one list, numbered "pi1", "pi2",
         * and so on.
         */
        public ScreenViewBuilder addImpression(Product product, String listName) {
            String list = "&il" + ++mImpressions;
            mHit.put(list + "nm", listName);
            mHit.putAll(product.toParams(list + "pi1"));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }

    public static class EventBuilder {
        private final Map<String, String> mHit = new HashMap<>();

        public EventBuilder() {
            mHit.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            mHit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mHit.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mHit.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            mHit.put("&ev", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }
}
