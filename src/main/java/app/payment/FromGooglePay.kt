package app.payment

/**
 * Keys and values are untyped, and the map keeps its entries in insertion order.
 */
internal data class FromGooglePay(val paymentMethodData: LinkedHashMap<*, *>) : FormInput
