/*
 * Drives checkout for one transaction. User events pick a state reducer and a submit or fetch
 * coroutine according to the transaction type code. Server responses are routed by status code to
 * a navigation action. Each event handler first pushes a reducer, then starts its work through
 * launchEffect, so an exception in that work resets the state and sends an error action instead of
 * escaping.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import app.internal.ApiConfig
import flow.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs
import payment.PaymentApiClient

class TransactionViewModel(
  val transactionId: Long,
  val transactionHash: String,
  val transactionInfo: TransactionInfoMainRs,
) : BaseViewModel<CheckoutUiState, PaymentEvent>(InitializeState) {
  companion object {
    var instanceCount: Int = 0

    private fun handleSuccessStatus(
      rs: TransactionRs,
      vm: TransactionViewModel
    ) {
      // ShowStateLambda always comes first, before the status-specific navigation state is sent.
      vm.updateState(ShowStateLambda)
      vm.sendAction(BuildTransactionIdArgs(rs, vm))
    }

    private fun handleFingerprintStatus(
      rs: TransactionRs,
      vm: TransactionViewModel
    ) {
      vm.updateState(ShowStateLambda)
      vm.sendAction(FingerprintArgsBuilder(rs, vm))
    }

    private fun handleThreeDsStatus(
      rs: TransactionRs,
      vm: TransactionViewModel
    ) {
      vm.updateState(ShowStateLambda)
      vm.sendAction(ThreeDsArgsBuilder(rs, vm))
    }

    private fun handleDefaultStatus(
      rs: TransactionRs,
      vm: TransactionViewModel
    ) {
      vm.updateState(ShowStateLambda)
      vm.sendAction(BuildPaymentIdArgs(rs, vm))
    }

    /**
     * Maps the response status to a handler. For example, "threeds_waiting" goes to the 3-D Secure
     * builder, while an unlisted code such as "declined" falls to the default payment-id branch.
     */
    fun routeByStatus(
      rs: TransactionRs,
      vm: TransactionViewModel
    ) {
      when (rs.transactionStatusCode) {
        "success" -> handleSuccessStatus(rs, vm)
        "fingerprint" -> handleFingerprintStatus(rs, vm)
        "threeds_waiting" -> handleThreeDsStatus(rs, vm)
        else -> handleDefaultStatus(rs, vm)
      }
    }
  }

  /**
   * Built during construction, so each view model instance holds its own client.
   */
  val apiClient: PaymentApiClient = ApiConfig.createApiClient()

  /**
   * Only work started through launchEffect gets the error route; card deletion is launched
   * directly on viewModelScope, so its failures are not caught here.
   */
  override fun onEvent(event: PaymentEvent) {
    when (event) {
      is FromInterface -> {
        // FromInterface with any type code other than card_link, in or out changes no state and
        // starts nothing.
        when (transactionInfo.transactionType.code) {
          "card_link" -> {
            // Маршрут точки входа "card_link"
            updateState(HideStateLambda)
            launchEffect { SubmitCardNoSaveCoroutine(this@TransactionViewModel, event)() }
          }

          "in" -> {
            // Маршрут точки входа "in"
            updateState(ClearStateLambda)
            launchEffect { SubmitFullCardCoroutine(this@TransactionViewModel, event)() }
          }

          "out" -> {
            // Маршрут точки входа "out"
            updateState(ResetStateLambda)
            launchEffect { SubmitCardShortCoroutine(this@TransactionViewModel, event)() }
          }
        }
      }

      is FromSavedCard -> {
        // For card_link, or any code other than out and in, a saved-card event changes no state
        // and starts nothing.
        when (transactionInfo.transactionType.code) {
          "out" -> {
            // Маршрут точки входа "out"
            updateState(DismissStateLambda)
            launchEffect { SubmitSavedCardCoroutine(this@TransactionViewModel, event)() }
          }

          "in" -> {
            // Маршрут точки входа "in"
            updateState(DismissStateLambda)
            launchEffect { SavedCardTransactionFetcher(this@TransactionViewModel, event)() }
          }
        }
      }

      is FromGooglePay -> {
        // Google Pay events ignore the transaction type code and always reset the state, then
        // fetch.
        updateState(ResetStateUpdater)
        launchEffect { GooglePayTransactionFetcher(this@TransactionViewModel, event)() }
      }

      is DeleteCard -> viewModelScope.launch { DeleteCardAction(this@TransactionViewModel, event)() }
    }
  }

  /**
   * Failures become the error route instead of crashing. Catches Exception only, not Error.
   */
  fun launchEffect(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch {
      try {
        block()
      } catch (e: Exception) {
        // Handle error
        sendAction(BuildPaymentIdArgsFromState(this@TransactionViewModel))
        // ResetState replaces whatever state the failed handler had set with InitializeState.
        updateState(ResetState)
      }
    }
  }
}
