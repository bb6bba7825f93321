/*
 * Ignores the given UI state and always yields DefaultState.INSTANCE.
 */
package app.payment

internal object ShowStateLambda : (CheckoutUiState) -> ScreenState {
    override fun invoke(ignored: CheckoutUiState): ScreenState = DefaultState.INSTANCE
}
