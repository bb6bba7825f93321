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
    /**
     * Companion state, shared by every TransactionViewModel instance rather than held per
     * instance.
     */
    var instanceCount: Int = 0

    private fun handleSuccessStatus(
      rs: TransactionRs,
      vm: TransactionViewModel
    ) {
      // ShowStateLambda always comes first, before the status-specific state update.
      vm.updateState(ShowStateLambda)
      vm.updateState(BuildTransactionIdArgs(rs, vm))
    }

    private fun handleFingerprintStatus(
      rs: TransactionRs,
      vm: TransactionViewModel
    ) {
      vm.updateState(ShowStateLambda)
      vm.updateState(FingerprintArgsBuilder(rs, vm))
    }

    private fun handleThreeDsStatus(
      rs: TransactionRs,
      vm: TransactionViewModel
    ) {
      vm.updateState(ShowStateLambda)
      vm.updateState(ThreeDsArgsBuilder(rs, vm))
    }

    private fun handleDefaultStatus(
      rs: TransactionRs,
      vm: TransactionViewModel
    ) {
      vm.updateState(ShowStateLambda)
      vm.updateState(BuildPaymentIdArgs(rs, vm))
    }

    /**
     * Status codes are matched exactly and case-sensitively. Any other code, including an empty
     * one, takes the default BuildPaymentIdArgs route.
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
   * Each view model instance creates its own API client.
   */
  val api: PaymentApiClient = ApiConfig.createApiClient()

  override fun onInitialState(event: PaymentEvent) {
    when (event) {
      is CardFormInput -> {
        val typeCode = transactionInfo.transactionType.code
        // CardFormInput with any type code other than card_link, in or out changes no state and
        // starts nothing.
        when (typeCode) {
          "card_link" -> {
            // Маршрут точки входа "card_link"
            updateState(HideStateLambda)
            launchEffect(SubmitCardNoSaveCoroutine(this, event))
          }

          "in" -> {
            // Маршрут точки входа "in"
            updateState(ClearStateLambda)
            launchEffect(SubmitFullCardCoroutine(this, event))
          }

          "out" -> {
            // Маршрут точки входа "out"
            updateState(ResetStateLambda)
            launchEffect(SubmitCardShortCoroutine(this, event))
          }
        }
      }

      is FromSavedCard -> {
        val typeCode = transactionInfo.transactionType.code
        // Saved cards are handled only for out and in. A card_link transaction ignores the event.
        when (typeCode) {
          "out" -> {
            // Маршрут точки входа "out"
            updateState(DismissStateLambda)
            launchEffect(SubmitSavedCardCoroutine(this, event))
          }

          "in" -> {
            // Маршрут точки входа "in"
            updateState(SavedCardStateLambda)
            launchEffect(SavedCardTransactionFetcher(this, event))
          }
        }
      }

      is GooglePayInput -> {
        // Google Pay runs the same way for every transaction type.
        updateState(ResetStateUpdater)
        launchEffect(GooglePayTransactionFetcher(this, event))
      }

      is DeleteCard -> viewModelScope.launch(block = DeleteCardAction(this, event))
    }
  }

  /**
   * Failures become state updates instead of crashing. Catches Exception only, not Error.
   */
  fun launchEffect(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch {
      try {
        block()
      } catch (e: Exception) {
        // Handle error
        updateState(BuildPaymentIdArgsFromState(this@TransactionViewModel))
        // After any failure the view model always ends in InitializeState.
        updateState(ResetState)
      }
    }
  }
}
