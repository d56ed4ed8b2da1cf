package com.brivirel.android.bigfoot.offer

/**
 * The kind of offer screen: a plain offer, or the reactivation offer of a cancel survey.
 */
enum class OfferScreenType {
    DEFAULT,
    CANCEL_SURVEY
}
