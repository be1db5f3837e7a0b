// Stand-in for the Play Billing library's BillingClient, which no registry here serves; not the real library.
// Billing setup always succeeds; product queries are answered from StoreConsole's listing; a purchase is
// answered unpaid (user cancelled) unless a test calls setPurchasesPaid(true).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static boolean purchasesPaid = false;
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here, unlike Play Billing, whose builder keeps it.
        return new Builder();
    }

    // For tests only: whether the purchases that follow come back paid.
    public static void setPurchasesPaid(boolean paid) {
        purchasesPaid = paid;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Calls the listener before startConnection returns, unlike Play Billing, which connects
        // in the background and calls back later.
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Answers before returning and only for INAPP ids, so SUBS requests get no details; Play
     * Billing answers later and also returns subscriptions.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<String> requestedIds = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (ProductType.INAPP.equals(product.getProductType())) {
                requestedIds.add(product.getProductId());
            }
        }
        // answered in the listing's own order
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (Map.Entry<String, Long> listed : StoreConsole.PRICES_IN_MICROS.entrySet()) {
            if (requestedIds.contains(listed.getKey())) {
                productDetailsList.add(new ProductDetails(listed.getKey(),
                        new ProductDetails.OneTimePurchaseOfferDetails(listed.getValue()), null));
            }
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), productDetailsList);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult answer = new BillingResult(purchasesPaid ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED);
        List<Purchase> purchases = purchasesPaid ? Collections.singletonList(new Purchase()) : null;
        new Handler(Looper.getMainLooper()).post(() -> purchasesUpdatedListener.onPurchasesUpdated(answer, purchases));
        return new BillingResult(BillingResponseCode.OK);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
