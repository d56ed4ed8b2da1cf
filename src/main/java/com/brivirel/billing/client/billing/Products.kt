/*
 * Holds subscription ids and in-app product ids as two separate lists.
 */
package com.brivirel.billing.client.billing

class Products(val subscriptionIds: List<String>, val inAppProductIds: List<String>)
