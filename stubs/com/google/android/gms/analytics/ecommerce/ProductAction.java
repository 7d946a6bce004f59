/*
 * Stand-in for Google Play services' com.google.android.gms.analytics.ecommerce.ProductAction: what was done
 * with the products of a hit.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {

    public static final String ACTION_CLICK = "click";
    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> mParams = new HashMap<>();

    public ProductAction(String action) {
        mParams.put("&pa", action);
    }

    public ProductAction setProductActionList(String list) {
        mParams.put("&pal", list);
        return this;
    }

    public Map<String, String> toParams() {
        return new HashMap<>(mParams);
    }
}
