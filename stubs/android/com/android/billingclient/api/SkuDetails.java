// Stand-in for Play Billing (see BillingClient): the store's details of a product. The stand-in
// knows no product, so it makes none.
package com.android.billingclient.api;

public class SkuDetails {
}
