package app.sdk.ui

// Passes the received text on to the wrapped callback.
class StringCallbackLambda(
    val callback: (String) -> Unit
) : Function1<String, Unit> {
    /**
     * Forwards the same string to callback, unchanged.
     */
    override fun invoke(it: String) {
        callback(it)
    }
}
