/*
 * Defines the HTTP client stack that sends a Payload as a JSON POST to the configured base URL.
 * provideGson, provideLoggingInterceptor and provideOkHttpClient each build one part, and
 * provideRetrofit joins the Gson instance and client into a Retrofit from which
 * BigFootRemoteService is created. The caller's builder block can use addInterceptors to attach
 * the logging interceptor.
 */
package com.brivirel.bigfoot.remote

import com.brivirel.bigfoot.remote.request.Payload
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

internal interface BigFootRemoteService {

    /**
     * "." resolves to the base URL itself, so Retrofit needs that URL to end with a slash;
     * Response<Void> leaves the status check to the caller.
     */
    @POST(".")
    suspend fun report(@Body request: Payload): Response<Void>
}

internal fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor) =
    apply {
        interceptors.forEach {
            // Network interceptors see each request as actually sent, after redirects and retries.
            addNetworkInterceptor(it)
        }
    }

private fun logHttp(message: String) {
    BigFootLog.http(message)
}

/**
 * serializeNulls writes nullable fields such as appVersion as JSON null instead of dropping them;
 * Parameters needs its own serializer.
 */
internal fun provideGson(): Gson =
    GsonBuilder()
        .registerTypeAdapter(Parameters::class.java, Parameters.Serializer())
        .serializeNulls()
        .create()

internal fun provideLoggingInterceptor(): HttpLoggingInterceptor =
    HttpLoggingInterceptor(::logHttp).also {
        // BODY logs headers and full request and response bodies through BigFootLog.http.
        it.level = HttpLoggingInterceptor.Level.BODY
    }

internal fun provideOkHttpClient(builderConfig: (OkHttpClient.Builder) -> Unit): OkHttpClient =
    OkHttpClient.Builder().apply(builderConfig).build()

internal fun provideRetrofit(url: String, gson: Gson, client: OkHttpClient): Retrofit =
    Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(client)
        .build()
