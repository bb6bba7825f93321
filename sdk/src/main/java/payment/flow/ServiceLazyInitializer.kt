/*
 * Supplies the PaymentApiClient held by ApiConfig.serviceLazy, for use as a lazy initializer.
 */
package payment.flow

import app.internal.ApiConfig
import payment.PaymentApiClient

/**
 * ServiceLazyInitializer class.
 */
object ServiceLazyInitializer : () -> PaymentApiClient {

    /**
     * Get lazy service.
     */
    override operator fun invoke(): PaymentApiClient {
        // Reading value triggers ApiConfig's own lazy creation if needed.
        return ApiConfig.serviceLazy.value
    }
}
