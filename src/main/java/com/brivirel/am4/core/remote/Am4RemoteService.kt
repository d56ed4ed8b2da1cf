/*
 * Declares the Retrofit endpoints for starting, updating and finishing a session and for posting
 * events. Each endpoint suspends and returns the raw Response, so callers handle the status
 * themselves, for example through dematerialize.
 */
package com.brivirel.am4.core.remote

import com.brivirel.am4.core.remote.request.EventsRequest
import com.brivirel.am4.core.remote.request.SessionRequest
import com.brivirel.am4.core.remote.response.SimpleResponse
import com.brivirel.am4.core.remote.response.StartSessionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

internal interface Am4RemoteService {

    @PUT("api/session/update")
    suspend fun updateSession(@Body request: SessionRequest): Response<SimpleResponse>

    @PUT("api/session/finish")
    suspend fun finishSession(@Body request: SessionRequest): Response<SimpleResponse>

    /**
     * Only session start returns a StartSessionResponse; the other three calls share
     * SimpleResponse.
     */
    @POST("api/session/start")
    suspend fun startSession(@Body request: SessionRequest): Response<StartSessionResponse>

    @POST("api/event")
    suspend fun event(@Body request: EventsRequest): Response<SimpleResponse>
}
