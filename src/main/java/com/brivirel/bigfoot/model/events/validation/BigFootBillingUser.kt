/*
 * Turns billing accounts into JSON for a validation: the user becomes an array holding one object
 * per account, in list order.
 */
package com.brivirel.bigfoot.model.events.validation

import org.json.JSONArray
import org.json.JSONObject

/**
 * The store accounts a billing validation was made for.
 */
class BigFootBillingUser(val accounts: List<BigFootBillingAccount>) {

    fun params(): JSONArray = JSONArray(accounts.map { it.params() })
}

class BigFootBillingAccount(val id: String, val billingType: String, val sourceApp: String?) {

    /**
     * A missing source app is written as JSON null rather than left out.
     */
    fun params(): JSONObject = JSONObject()
        .put("id", id)
        .put("billing_type", billingType)
        .put("source_app", sourceApp ?: JSONObject.NULL)
}
