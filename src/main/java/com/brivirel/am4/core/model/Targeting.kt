package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

/**
 * One targeting of a campaign, picked by its probability; the campaign runs only while its rule holds.
 */
@Keep
class Targeting(
    val name: String?,
    val probability: Int,
    val rule: Rule
)
