/*
 * Wraps a Google Pay payment request as a plain () -> Unit, so a caller can start
 * requestGooglePayPayment without holding its five dependencies.
 */
package app.payment

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import app.internal.NavigationState
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs

/**
 * Implementing () -> Unit lets an instance be passed directly as a callback;
 * isGooglePayClickEnabled is passed as a MutableState, so any change requestGooglePayPayment makes
 * to it is seen by every other holder of that state.
 */
class LaunchCardPaymentAction(
  private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
  private val isGooglePayClickEnabled: MutableState<Boolean>,
  private val googlePayFacade: NavigationState,
  private val transactionInfo: TransactionInfoMainRs,
  private val viewModel: TransactionViewModel
) : () -> Unit {
  /**
   * All arguments are fixed at construction, so every call reuses the same launcher and
   * transaction info.
   */
  override fun invoke() = requestGooglePayPayment(launcher, isGooglePayClickEnabled, googlePayFacade, transactionInfo, viewModel)
}
