/*
 * Builds one lazily created Retrofit client for AppApi. It uses Gson to map JSON onto the response
 * entities and an OkHttp client that logs full bodies and applies 15-second timeouts.
 */
package com.lanrania.lib_base.api

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppApiService {

    /** Read once, when api is first built; a test may point it at a local server before that. */
    var baseUrl = "https://user-manage.example/api/v1/"

    /**
     * by lazy is synchronized by default, so callers racing on first access all get the same
     * instance.
     */
    val api: AppApi by lazy {
        Retrofit
            .Builder()
            .client(buildHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(AppApi::class.java)
    }

    private fun buildHttpClient(): OkHttpClient {
        //日志拦截器
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Body-level logging would otherwise print the user token, so its header value is masked
        // in the log.
        logging.redactHeader("Authorization")
        val httpClient = OkHttpClient.Builder()
        // 15 * 1000 ms is 15 seconds, used for both the read and the connect timeout.
        httpClient.readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
        httpClient.connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
        httpClient.addInterceptor(logging)
        return httpClient.build()
    }
}
