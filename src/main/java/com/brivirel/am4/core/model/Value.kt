package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

/**
 * A text (title, message, page url) shown only while its rule holds.
 */
@Keep
class Value(
    val value: String,
    val rule: Rule
)
