package com.brivirel.am4.util

/**
 * Executes block of code in serial queue
 *
 * @param block code to execute
 */
internal suspend fun contextQueue(block: suspend () -> Unit) = ExecutionQueue.execute(block)
