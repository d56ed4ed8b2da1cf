package com.brivirel.bigfoot.model.events.ad

/**
 * What happened to an ad: asked for, shown, clicked, closed (each with the network that served it) or failed.
 */
sealed class AdEventType(val value: String) {

    object Request : AdEventType("request")

    class Impression(val network: String) : AdEventType("impression")

    class Click(val network: String) : AdEventType("click")

    class Close(val network: String) : AdEventType("close")

    class Error(val info: ErrorInfo) : AdEventType("error") {
        data class ErrorInfo(val code: Int, val description: String)
    }
}
