// Stand-in for the Play Billing library's BillingClientStateListener; not the real library.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
