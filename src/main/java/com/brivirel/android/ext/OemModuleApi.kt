package com.brivirel.android.ext

/**
 * Public API that the Oem Module exposes to other modules.
 */
interface OemModuleApi {
    val isOemBuild: Boolean
    /**
     * Nullable, so callers must handle a missing installer value.
     */
    val installer: String?
}
