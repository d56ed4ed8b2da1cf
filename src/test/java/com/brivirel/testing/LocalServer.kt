/*
 * Runs a loopback HTTP server on a port the system picks. Its handler thread records the method,
 * path and body of each request in a blocking queue, and the test thread takes them back with a
 * timeout. This lets a test wait for a call its code makes in the background.
 */
package com.brivirel.testing

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A loopback HTTP server for tests: answers every request with [body] and keeps what it got.
 */
class LocalServer(private val body: String = "") : AutoCloseable {

    class Request(val method: String, val path: String, val body: String)

    private val received = LinkedBlockingQueue<Request>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            received.add(
                Request(exchange.requestMethod, exchange.requestURI.path, exchange.requestBody.readBytes().decodeToString())
            )
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpServer that no body follows, so an empty body closes the
            // exchange directly instead of writing to the stream.
            exchange.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
        }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /**
     * Gives null when nothing arrives within the timeout, so a test can assert that no request was
     * made.
     */
    fun take(seconds: Long = 10): Request? = received.poll(seconds, TimeUnit.SECONDS)

    override fun close() = server.stop(0)
}
