/*
 * Provides factory helpers that RegionProvider combines into its networking stack.
 * provideOkHttpClient runs a caller-supplied builder block, and addInterceptors can be used inside
 * that block. provideRetrofit then connects the built client, a Gson converter and a coroutine
 * call adapter to a base URL. The logging interceptor sends every line it produces to a Timber
 * debug log under a fixed tag.
 */
@file:JvmName("RegionRemoteServiceKt")

package com.brivirel.device.info.location

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Extension method for OkHttp client builder to add multiple network interceptors to the client
 */
internal fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder {
    // Each interceptor is registered as a network interceptor in argument order, and they run in
    // that same order on every network request.
    interceptors.forEach {
        addNetworkInterceptor(it)
    }
    return this
}

private fun logRegion(message: String) {
    Timber.tag("PlatformsRegion").d(message)
}

internal fun provideGson(): Gson = GsonBuilder().create()

internal fun provideLoggingInterceptor(): HttpLoggingInterceptor {
    // BODY level logs the headers and full bodies of both requests and responses.
    return HttpLoggingInterceptor { message -> logRegion(message) }
        .apply { level = HttpLoggingInterceptor.Level.BODY }
}

internal fun provideOkHttpClient(builderConfig: OkHttpClient.Builder.() -> Unit): OkHttpClient {
    return OkHttpClient.Builder()
        .apply(builderConfig)
        .build()
}

internal fun provideRetrofit(url: String, gson: Gson, client: OkHttpClient): Retrofit {
    return Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(client)
        .build()
}
