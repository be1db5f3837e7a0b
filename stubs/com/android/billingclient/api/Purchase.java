// Stand-in for the Play Billing library's Purchase: a purchase the store has answered paid; not the real library.
package com.android.billingclient.api;

public class Purchase {
}
