/*
 * Captures the generic type List<String> so Gson can deserialize a JSON array of strings.
 */
package com.brivirel.am4.core.model.rule

import com.google.gson.reflect.TypeToken

class PurposeListType internal constructor(): TypeToken<List<String>>() {
}
