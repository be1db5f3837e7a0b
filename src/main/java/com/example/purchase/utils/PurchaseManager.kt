/*
 * Wraps a Play Billing client to fetch product details and start a purchase. queryDetailPurchase
 * builds a new client and keeps it in the shared billingClient field. It then connects and, once
 * setup succeeds, asks for details of the given ids, all as one product type, and hands them to
 * the listener sorted by ProductPriceComparator. subscribePurchaseInapp reuses that stored client,
 * so it must follow a query. Purchase results come back through the client's purchases listener as
 * updatePurchase, and a failed setup or query reaches queryFail.
 */
package com.example.purchase.utils

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

object PurchaseManager {
    /**
     * Each query call replaces it; it stays null until the first one, so a launch before any query
     * does nothing.
     */
    private var billingClient: BillingClient? = null

    interface QueryPurChaseListenner {
        fun updatePurchase()
        fun queryFail()
        /**
         * JvmSuppressWildcards gives Java implementers a plain List<ProductDetails> instead of a
         * wildcard type.
         */
        fun querySussces(billingResult: BillingResult, list: List<@JvmSuppressWildcards ProductDetails>)
    }

    fun queryDetailPurchase(activity: Activity, productIds: List<String>, isInapp: Boolean, listener: QueryPurChaseListenner) {
        val client = BillingClient.newBuilder(activity)
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                    listener.updatePurchase()
                }
            }
            .enablePendingPurchases()
            .build()
        // Stored before connecting, so a later subscribePurchaseInapp launches on this same
        // client.
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    listener.queryFail()
                    return
                }
                // Every id in one call gets the same type, so in-app and subscription ids need
                // separate calls.
                val productType = if (isInapp) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS
                val productList = productIds.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
                }
                val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
                client.queryProductDetailsAsync(params) { queryResult, productDetailsList ->
                    if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Sorted cheapest first: in-app prices of 2_000_000 and 500_000 micros
                        // reach the listener as 500_000, then 2_000_000.
                        listener.querySussces(queryResult, productDetailsList.sortedWith(ProductPriceComparator(isInapp)))
                    } else {
                        listener.queryFail()
                    }
                }
            }
        })
    }

    fun subscribePurchaseInapp(activity: Activity, productDetails: ProductDetails) {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
        // The outcome of the flow arrives through the purchases listener set in
        // queryDetailPurchase.
        billingClient?.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productDetailsParams)).build())
    }
}
