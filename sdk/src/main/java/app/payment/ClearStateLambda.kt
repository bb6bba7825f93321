/*
 * Ignores the given UI state and always yields LoadingScreenState.INSTANCE.
 */
package app.payment

internal object ClearStateLambda : (CheckoutUiState) -> ScreenState {
    override fun invoke(ignored: CheckoutUiState): ScreenState = LoadingScreenState.INSTANCE
}
