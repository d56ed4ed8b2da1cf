package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import java.net.ConnectException

/**
 * Configuration requests
 */
class CloudHoustonStorage(
    private val config: HoustonConfig,
    private val connectionManager: ConnectionManager
) {

    /**
     * Requests the general config.
     * Throws if the config is not modified (304) or was not fetched from the network.
     */
    suspend fun executeConfigRequest(
        ldTrackId: String,
        diskStorage: DiskHoustonStorage
    ): HoustonResponse {
        // A new ConfigRequest is built on every call. It throws a plain Exception when offline,
        // when configUrl is not a valid URL, or when the response did not come fresh from the
        // network.
        return ConfigRequest(ldTrackId, config, connectionManager).execute(diskStorage)
    }

    /**
     * Distribute API
     * - Stores the GEOIP2 region from the response headers;
     * - Parses the returned config.
     */
    @Throws(ConnectException::class)
    suspend fun executeDistributionRequest(diskStorage: DiskHoustonStorage): HoustonResponse {
        // Being offline surfaces as ConnectException here, unlike the config request. Other
        // failures throw a plain Exception.
        return DistributionRequest(config, connectionManager).execute(diskStorage)
    }

    /**
     * Redistribute with the given params
     */
    @Throws(ConnectException::class)
    suspend fun executeRedistributionRequest(
        diskStorage: DiskHoustonStorage,
        params: Map<String, String>
    ): HoustonResponse? {
        return RedistributionRequest(config, connectionManager).execute(diskStorage, params)
    }
}
