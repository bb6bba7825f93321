package app.payment

/**
 * Values are untyped, and the map keeps its entries in insertion order.
 */
internal data class FromGooglePay(val paymentMethodData: LinkedHashMap<String, Any>) : FormInput
