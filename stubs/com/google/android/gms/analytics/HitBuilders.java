/*
 * Stand-in for Google Play services' com.google.android.gms.analytics.HitBuilders: builds a hit as the map of
 * Measurement Protocol parameters that Tracker.send takes.
 */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        private final Map<String, String> mHit = new HashMap<>();
        private final List<Product> mProducts = new ArrayList<>();
        private final List<String> mImpressionLists = new ArrayList<>();
        private final Map<String, List<Product>> mImpressions = new HashMap<>();

        public ScreenViewBuilder() {
            mHit.put("&t", "screenview");
        }

        public ScreenViewBuilder addProduct(Product product) {
            mProducts.add(product);
            return this;
        }

        public ScreenViewBuilder setProductAction(ProductAction action) {
            mHit.putAll(action.toParams());
            return this;
        }

        public ScreenViewBuilder addImpression(Product product, String listName) {
            if (!mImpressions.containsKey(listName)) {
                mImpressionLists.add(listName);
                mImpressions.put(listName, new ArrayList<Product>());
            }
            mImpressions.get(listName).add(product);
            return this;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(mHit);
            for (int i = 0; i < mProducts.size(); i++) {
                hit.putAll(mProducts.get(i).toParams("&pr" + (i + 1)));
            }
            for (int l = 0; l < mImpressionLists.size(); l++) {
                String list = "&il" + (l + 1);
                hit.put(list + "nm", mImpressionLists.get(l));
                List<Product> products = mImpressions.get(mImpressionLists.get(l));
                for (int i = 0; i < products.size(); i++) {
                    hit.putAll(products.get(i).toParams(list + "pi" + (i + 1)));
                }
            }
            return hit;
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
