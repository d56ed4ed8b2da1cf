/*
 * Retrofit interface whose one suspend GET on the relative path region returns the parsed region
 * response.
 */
package com.brivirel.device.info.location

import retrofit2.http.GET

internal interface RegionRemoteService {

    @GET("region")
    suspend fun provide(): RegionResponse
}
