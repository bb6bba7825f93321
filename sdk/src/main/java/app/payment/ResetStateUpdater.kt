/*
 * Maps any checkout UI state to the single loading screen state, ignoring the input.
 */
package app.payment

object ResetStateUpdater : (CheckoutUiState) -> ScreenState {
    operator override fun invoke(ignored: CheckoutUiState) = LoadingScreenState.INSTANCE
}
