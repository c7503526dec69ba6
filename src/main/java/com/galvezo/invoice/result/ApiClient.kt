/*
 * Builds and caches the single Retrofit instance the app uses to reach the server. getRetrofit
 * creates it on the first call, with a lenient Gson converter, an RxJava2 call adapter, 30-second
 * timeouts and AuthInterceptor. Later calls return the same object. AuthInterceptor stamps headers
 * and the saved access token onto each outgoing request.
 */
package com.galvezo.invoice.result

import com.google.gson.GsonBuilder
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {
    // The server base, also the base of the file links the app builds; runs point it elsewhere
    // with -Dinvoice.api.url=...
    @JvmField
    val baseUrl: String = System.getProperty("invoice.api.url", "https://billing.example/api/")
    private var retrofit: Retrofit? = null
    private val loggingInterceptor = HttpLoggingInterceptor()

    fun getRetrofit(): Retrofit? {
        if (retrofit == null) {
            try {
                val gson = GsonBuilder()
                        .setLenient()
                        .create()
                val builder = OkHttpClient.Builder()

                builder.connectTimeout(30, TimeUnit.SECONDS)
                builder.readTimeout(30, TimeUnit.SECONDS)
                builder.writeTimeout(30, TimeUnit.SECONDS)
                builder.build()
                builder.addInterceptor(AuthInterceptor())
                val okClient = builder.build()
                retrofit = Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(okClient)
                        .build()
            } catch (e: IllegalStateException) {
            }
        }

        return retrofit
    }

    // Adds the common headers and the stored bearer token to every request.
    class AuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val request = original.newBuilder()
            // addHeader appends, so a header the request already carries gets a second value
            // rather than being replaced.
            request.addHeader("content-type", "application/x-www-form-urlencoded")
            request.addHeader("device_type", "android")
            request.addHeader("Connection", "close")
            // The token is read from preferences on every request, so a new login applies without
            // rebuilding the client.
            request.addHeader("Authorization", "Bearer " + PreferenceCache.helper.getString(MyApplication.getInstance(), PrefKeys.accessTokenKey))
            request.method(original.method, original.body)
            return chain.proceed(request.build())
        }
    }
}
