package app.sdk.ui

/**
 * Общий класс который принимает в себя лямбду с [Boolean] и вызывает ее
 */
class BooleanCallbackAdapter(
    private val onResult: (Boolean) -> Unit,
) : (Boolean) -> Unit {

    /**
     * Passes the value unchanged to onResult, with no filtering or storage.
     */
    override fun invoke(newValue: Boolean) {
        onResult.invoke(newValue)
    }
}
