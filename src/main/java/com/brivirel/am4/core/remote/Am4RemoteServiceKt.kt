/*
 * Assembles the networking pieces for the remote layer: an OkHttp client shaped by a
 * caller-supplied builder block, a body-level logger that forwards to Am4Log, and a Gson with
 * custom adapters for actions, rules and Parameters. Retrofit combines that Gson and client with a
 * coroutine call adapter. dematerialize turns a Retrofit Response into either its body or an
 * exception.
 */
@file:JvmName("Am4RemoteServiceKt")

package com.brivirel.am4.core.remote

import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionDeserializer
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleDeserializer
import com.brivirel.am4.core.model.rule.UserPropertyRule
import com.brivirel.am4.core.model.rule.UserPropertyRuleDeserializer
import com.brivirel.am4.util.Am4Log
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

internal fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder {
    for (interceptor in interceptors) {
        // Each interceptor becomes a network interceptor in argument order, and the same builder
        // is returned so calls can be chained.
        addNetworkInterceptor(interceptor)
    }

    return this
}

internal fun provideLoggingInterceptor(): HttpLoggingInterceptor {
    val interceptor = HttpLoggingInterceptor {
        logHttp(it)
    }

    // BODY logs the headers and full bodies of both requests and responses.
    interceptor.level = HttpLoggingInterceptor.Level.BODY

    return interceptor
}

private fun logHttp(message: String) {
    Am4Log.http(message)
}

internal fun provideOkHttpClient(builderConfig: OkHttpClient.Builder.() -> Unit): OkHttpClient {
    return OkHttpClient.Builder().run {
        builderConfig()
        build()
    }
}

internal fun provideGson(): Gson {
    return GsonBuilder()
        .registerTypeAdapter(Action::class.java, ActionDeserializer())
        .registerTypeAdapter(Rule::class.java, RuleDeserializer())
        .registerTypeAdapter(UserPropertyRule::class.java, UserPropertyRuleDeserializer())
        .registerTypeAdapter(Parameters::class.java, Parameters.Serializer())
        .serializeNulls()
        .create()
}

internal fun provideRetrofit(url: String, gson: Gson, client: OkHttpClient): Retrofit {
    return Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(client)
        .build()
}

/**
 * A 2xx response returns its body and fails with NullPointerException if the body is absent. Any
 * other code, say 404, throws ResponseException carrying 404 and the error body text.
 */
internal fun <T> Response<T>.dematerialize(): T {
    return if (isSuccessful) {
        body()!!
    } else {
        throw ResponseException(code(), errorBody()!!.string())
    }
}
