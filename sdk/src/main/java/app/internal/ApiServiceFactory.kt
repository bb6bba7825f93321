/*
 * Builds a Retrofit PaymentApi on the primary base URL, picking the test or live address from
 * ApiConfig.useTestServer, with Gson conversion and the client held in ApiConfig.httpClient.
 */
package app.internal

import payment.PaymentApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ApiServiceFactory : () -> PaymentApi {

    override fun invoke(): PaymentApi {
        return Retrofit.Builder()
            .baseUrl(if (ApiConfig.useTestServer) ApiConfig.primaryTestUrl else ApiConfig.primaryUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiConfig.httpClient.value)
            .build()
            .create(PaymentApi::class.java)
    }
}
