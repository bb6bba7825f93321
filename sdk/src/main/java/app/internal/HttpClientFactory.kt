/*
 * Builds the OkHttp client used by the Retrofit factories. Cookies live only in memory for this
 * client's lifetime. HeaderInterceptor is added before logging, so the logger sees requests after
 * the headers are applied.
 */
package app.internal

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import payment.HeaderInterceptor
import payment.InMemoryCookieJar

internal object HttpClientFactory : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder()
            .cookieJar(InMemoryCookieJar())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Headers and bodies carry session and payment data, so only the request line is logged
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .callTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }
}
