package com.Selrilia.NoRoot.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the store's in-app billing service, which is not on this machine. It answers as
 * the store does for a user who does not pay: setup succeeds, the inventory holds no purchase and
 * a purchase ends without payment. Only a test's own call to {@link #setStoreAnswersPaid} makes
 * it take the payment: then a purchase succeeds with the item and its payload, the inventory
 * holds it from then on, and buying it again answers 7 (already owned).
 */
public class BillingHelper {
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;

    private static boolean paying = false;
    private static final Map<String, Purchase> owned = new HashMap<>();

    /** For tests only. A store that does not take payment owns nothing either. */
    public static void setStoreAnswersPaid(boolean paid) {
        paying = paid;
        if (!paid) {
            owned.clear();
        }
    }

    public BillingHelper(Context context) {
    }

    public void startSetup(BillingSetupFinishedListener listener) {
        listener.onIabSetupFinished(new PurchaseResult(0, "Setup successful."));
    }

    public void queryInventoryAsync(InventoryListener listener) {
        listener.onQueryInventoryFinished(new PurchaseResult(0, "Inventory refresh successful."), new Inventory(owned));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener, String payload) {
        if (owned.containsKey(sku)) {
            listener.onIabPurchaseFinished(new PurchaseResult(RESULT_ITEM_ALREADY_OWNED, "Item Already Owned"), null);
        } else if (!paying) {
            listener.onIabPurchaseFinished(new PurchaseResult(RESULT_USER_CANCELED, "No payment was made"), null);
        } else {
            Purchase purchase = new Purchase(sku, payload);
            owned.put(sku, purchase);
            listener.onIabPurchaseFinished(new PurchaseResult(0, "Success"), purchase);
        }
    }
}
