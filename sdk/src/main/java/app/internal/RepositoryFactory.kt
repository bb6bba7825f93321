/*
 * Returns a new PaymentApiClient on each invocation, with no caching.
 */
package app.internal

import payment.PaymentApiClient

internal object RepositoryFactory : () -> PaymentApiClient {

    override fun invoke(): PaymentApiClient {
        return PaymentApiClient()
    }
}
