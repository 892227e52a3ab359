package com.Selrilia.NoRoot.billing;

public interface PurchaseListener {
    void onIabPurchaseFinished(PurchaseResult result, Purchase purchase);
}
