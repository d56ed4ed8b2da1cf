package com.brivirel.bigfoot.configuration

import com.brivirel.android.config.DistributionType

/**
 * @param submitUrl where the events are posted
 * @param eventsBatchSendingInterval seconds between two reports
 * @param parameters user properties sent at start
 */
data class BigFootConfig(
    var appSku: String,
    var submitUrl: String,
    var distributionType: DistributionType,
    var eventsBatchSendingInterval: Long = 30,
    var eventsBatchSize: Int = 50,
    var eventsBatchMaxSize: Int = 500,
    var sendPayloadWithoutEvents: Boolean = false,
    var parameters: Map<String, String> = emptyMap()
)
