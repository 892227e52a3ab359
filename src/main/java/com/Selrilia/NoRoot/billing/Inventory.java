package com.Selrilia.NoRoot.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the user owns, by sku.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public Inventory(Map<String, Purchase> purchases) {
        this.purchases.putAll(purchases);
    }

    /** The purchase of that item, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
