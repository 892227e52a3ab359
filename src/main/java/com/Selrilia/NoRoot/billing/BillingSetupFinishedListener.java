package com.Selrilia.NoRoot.billing;

public interface BillingSetupFinishedListener {
    void onIabSetupFinished(PurchaseResult result);
}
