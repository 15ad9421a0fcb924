// Stand-in for Play Billing's BillingClient: answers every purchase as not paid, unless a test set it paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int ITEM_UNAVAILABLE = 4;
    private static boolean paidForTest;
    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) { this.listener = listener; }

    /** Only tests call this; nothing in the app can mark a purchase paid. */
    public static void setPaidForTest(boolean paid) { paidForTest = paid; }

    /** Answers the listener at once. */
    public void launchBillingFlow(Activity activity, String sku) {
        if (paidForTest) {
            listener.onPurchasesUpdated(OK, Collections.singletonList(sku));
        } else {
            listener.onPurchasesUpdated(ITEM_UNAVAILABLE, Collections.<String>emptyList());
        }
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<String> purchasedSkus);
    }
}
