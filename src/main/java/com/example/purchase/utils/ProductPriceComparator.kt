/*
 * Sorts Play Billing products by price; the constructor flag decides which pricing every
 * comparison reads.
 */
package com.example.purchase.utils

import com.android.billingclient.api.ProductDetails

// Orders products by the price (in micros) of their one-time offer or first subscription pricing phase.
class ProductPriceComparator(private val isInapp: Boolean) : Comparator<ProductDetails> {
    override fun compare(first: ProductDetails, second: ProductDetails): Int {
        // A null at any step of this chain yields a null price.
        val price1 = if (isInapp) first.oneTimePurchaseOfferDetails?.priceAmountMicros
        else first.subscriptionOfferDetails
            ?.get(0)
            ?.pricingPhases
            ?.pricingPhaseList
            ?.get(0)
            ?.priceAmountMicros

        val price2 = if (isInapp) second.oneTimePurchaseOfferDetails?.priceAmountMicros
        else second.subscriptionOfferDetails
            ?.get(0)
            ?.pricingPhases
            ?.pricingPhaseList
            ?.get(0)
            ?.priceAmountMicros
        // compareValues puts null before any price, so unpriced products sort first; 990000 versus
        // 1990000 gives a negative result.
        return compareValues(price1, price2)
    }
}
