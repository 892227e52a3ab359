package com.Selrilia.NoRoot.billing;

public interface InventoryListener {
    void onQueryInventoryFinished(PurchaseResult result, Inventory inventory);
}
