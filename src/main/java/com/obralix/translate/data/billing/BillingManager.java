/*
 * Wraps a Play Billing client that connects as soon as the object is built and reports to one
 * BillingListener. After a successful setup it signals onSetupComplete and then queries
 * subscription purchases, whose answer goes through onPurchasesUpdated. A failed setup or a
 * disconnect reports an empty inventory instead. Results of the billing flow started by
 * launchPurchase arrive at the same onPurchasesUpdated, because this object is the client's
 * purchases listener.
 */
package com.obralix.translate.data.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connects to Play Billing and reports the user's purchases; without a store nothing is owned.
 */
public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {

    public interface BillingListener {
        void onSetupComplete();

        void onInventoryLoaded(List<Purchase> purchases);
    }

    private final Activity activity;
    private final BillingListener listener;
    private final BillingClient billingClient;

    public BillingManager(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onSetupComplete();
            // Only SUBS purchases are queried, so in-app products do not appear in this inventory.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, this::onPurchasesUpdated);
        } else {
            listener.onInventoryLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A lost connection is reported as owning nothing, and no reconnect is attempted here.
        listener.onInventoryLoaded(new ArrayList<>());
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Any other response code, or a null list, gives the listener no callback.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            listener.onInventoryLoaded(purchases);
        }
    }

    public void launchPurchase(String skuId, String skuType) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(skuId)).setType(skuType).build();
        billingClient.querySkuDetailsAsync(params, (result, skuDetails) -> {
            // When the SKU is unknown or the lookup fails, no flow starts and the listener hears
            // nothing.
            if (skuDetails != null && !skuDetails.isEmpty()) {
                billingClient.launchBillingFlow(activity,
                        BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build());
            }
        });
    }
}
