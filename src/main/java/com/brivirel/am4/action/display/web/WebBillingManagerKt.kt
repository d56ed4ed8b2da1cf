/*
 * Turns a loaded products set into the JSON array string that WebBillingManager.getProductsJson
 * returns. Subscriptions come first, one object per base plan, each with a base price and a
 * discounts array. In-app products follow with price fields only.
 */
@file:JvmName("WebBillingManagerKt")

package com.brivirel.am4.action.display.web

import com.brivirel.android.billing.ProductsSet
import com.brivirel.android.verification.data.Period
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Checks units from largest to smallest and returns the first with a positive count; for example,
 * zero years and 6 months gives ("m", 6). It returns null when every count is zero, and callers
 * then omit the count and length keys.
 */
fun Period.durationInfo(): Pair<String, Number>? = when {
    totalYears.duration > 0 -> "y" to totalYears.duration
    totalMonths.duration > 0 -> "m" to totalMonths.duration
    totalWeeks.duration > 0 -> "w" to totalWeeks.duration
    totalDays.duration > 0 -> "d" to totalDays.duration
    else -> null
}

fun ProductsSet.toJson(): String {
    val root = JsonArray()

    // A product with two base plans yields two objects with the same productId. A group without
    // any single-phase offer makes first() throw NoSuchElementException, which aborts the whole
    // conversion.
    subscriptions.forEach { product ->
        product.offers.groupBy { it.basePlanId }.forEach { (_, offers) ->
            JsonObject().apply {
                addProperty("productId", product.id)
                // The first single-phase offer of the group gives the base price;
                // every other phase of the group's offers is listed as a discount.
                offers.first { it.phases.size == 1 }.let { offer ->
                    addProperty("offerToken", offer.offerToken)
                    addProperty("basePlanId", offer.basePlanId)
                    addProperty("id", offer.offerId)
                    add("tags", JsonArray().apply {
                        offer.tags.forEach { tag ->
                            add(tag)
                        }
                    })
                    // The chosen offer has exactly one phase, so this phase supplies the top-level
                    // price and period fields.
                    offer.phases.first().also { phase ->
                        addProperty("currency", phase.currency)
                        addProperty("price", phase.price)
                        addProperty("localizedPrice", phase.localizedPrice)
                        addProperty("period", phase.period.string)

                        addProperty("numberOfPeriods", phase.cycleCount)
                        phase.period.durationInfo()?.let {
                            addProperty("periodCountSubs", it.second)
                            addProperty("periodLengthSubs", it.first)
                        }

                        // Every offer in the group contributes each phase not equal to the base
                        // phase, including the base offer, which therefore adds nothing. For
                        // example, a base offer [9.99 monthly] and a trial offer [free week, 9.99
                        // monthly] yield one discount, the free week, when that trial offer's
                        // second phase equals the base phase.
                        add("discounts", JsonArray().apply {
                            offers.forEach { discountOffer ->
                                discountOffer.phases.filter { it != phase }.forEach { discount ->
                                    JsonObject().apply {
                                        // Discount entries carry the identifiers and tags of their
                                        // own offer, not those of the base offer.
                                        addProperty("offerToken", discountOffer.offerToken)
                                        addProperty("basePlanId", discountOffer.basePlanId)
                                        addProperty("id", discountOffer.offerId)
                                        add("tags", JsonArray().apply {
                                            discountOffer.tags.forEach { tag ->
                                                add(tag)
                                            }
                                        })

                                        addProperty("currency", discount.currency)
                                        addProperty("price", discount.price)
                                        addProperty("localizedPrice", discount.localizedPrice)
                                        addProperty("period", discount.period.string)

                                        addProperty("numberOfPeriods", discount.cycleCount)
                                        discount.period.durationInfo()?.let {
                                            addProperty("periodCountOffer", it.second)
                                            addProperty("periodLengthOffer", it.first)
                                        }
                                    }.also {
                                        add(it)
                                    }
                                }
                            }
                        })
                    }
                }

            }.also {
                root.add(it)
            }
        }
    }

    // In-app products have no offers or periods, so only id and price fields are written.
    inapps.forEach { product ->
        root.add(JsonObject().apply {
            addProperty("productId", product.id)
            addProperty("currency", product.currency)
            addProperty("price", product.price)
            addProperty("localizedPrice", product.localizedPrice)
        })
    }

    return root.toString()
}
