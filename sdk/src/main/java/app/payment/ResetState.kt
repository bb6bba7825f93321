/*
 * Reducer that discards whatever checkout state is current and returns InitializeState.
 */
package app.payment

object ResetState : (CheckoutUiState) -> CheckoutUiState {
  override fun invoke(input: CheckoutUiState) = InitializeState
}
