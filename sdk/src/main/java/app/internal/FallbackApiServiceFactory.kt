/*
 * Builds a PaymentApi in the same way as ApiServiceFactory but on the fallback base URL, so its
 * converter and client settings should stay in step with that factory.
 */
package app.internal

import payment.PaymentApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object FallbackApiServiceFactory : () -> PaymentApi {

    override fun invoke(): PaymentApi {
        return Retrofit.Builder()
            .baseUrl(
                if (ApiConfig.useTestServer) ApiConfig.fallbackTestUrl else ApiConfig.fallbackUrl
            )
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiConfig.httpClient.value)
            .build()
            .create(PaymentApi::class.java)
    }
}
