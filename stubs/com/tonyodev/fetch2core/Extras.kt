/*
 * Stands in for Fetch2's Extras (com.tonyodev.fetch2core), which no registry serves: the key and value
 * texts a download request carries. Own code, written from its callers in the help pages' WebStorage.
 */
package com.tonyodev.fetch2core

open class Extras(private val data: Map<String, String>) {

    fun getString(key: String, defaultValue: String): String = data[key] ?: defaultValue
}
