/*
 * Builds the pay form screen and keeps every field, its validation result and the saved-card
 * choice as remembered Compose state. Current values go into mainSuccessClassic together with
 * handler objects that write back into the same MutableStates, and submissions reach
 * TransactionViewModel. Google Pay runs in two steps. CardCheckLauncher receives
 * isCardCheckPassed, which feeds showGooglePay on the next recomposition. Then
 * requestGooglePayPayment builds a PaymentDataRequest, and onPaymentResult forwards the response's
 * paymentMethodData as a nested map. isGooglePayClickEnabled is cleared while a request is pending
 * and set again when its task completes or is cancelled.
 */
package app.payment

import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.internal.NavigationState
import app.sdk.ui.mainSuccessClassic
import app.ui.ValidationResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import kotlinx.coroutines.launch
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoPayFormRs
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every remember block runs only when the view first enters composition. So the seeded values
 * below (card, maskedCard, cardToken, isSavedCardSelected) reflect screenFlags and cards as they
 * were then, and later changes come only from the handlers.
 */
@Composable
fun MainSuccessView(
  transactionId: Long,
  transactionHash: String,
  transactionInfoMainRs: TransactionInfoMainRs,
  transactionInfoPayFormRs: TransactionInfoPayFormRs,
  transactionColorRs: TransactionColorRs,
  fragment: Fragment,
  googlePayFacade: NavigationState
) {
  // Passed to LaunchCardPaymentAction, and requestGooglePayPayment sets it to false for the
  // duration of a request.
  val isGooglePayClickEnabled = remember { mutableStateOf(true) }
  val isCardCheckPassed = remember { mutableStateOf(false) }
  val isGooglePayTabSelected = remember { mutableStateOf(false) }
  // Seeded once from the DTO; the form reads this state afterwards, and CardDeleteAction receives
  // it together with the selection states.
  val cards = remember { mutableStateOf(transactionInfoMainRs.cards) }

  // viewModel() returns the same instance for this owner across recompositions, so the factory and
  // its arguments are used only when the view model is first created.
  val viewModel = viewModel<TransactionViewModel>(
    factory = TransactionViewModelFactory(transactionId, transactionHash, transactionInfoMainRs)
  )

  // Not remembered, so it is rebuilt on every recomposition and showGooglePay follows
  // isCardCheckPassed once CardCheckLauncher updates it.
  val screenFlags = TransactionScreenFlags(
      transactionInfoMainRs = transactionInfoMainRs,
      transactionInfoPayFormRs = transactionInfoPayFormRs,
      showGooglePay = isCardCheckPassed.value
    )
  val localFocusManager = LocalFocusManager.current
  // One FocusRequester per field, keyed by name; the input handlers get the whole map so a
  // completed field can move focus to the next one.
  val refs = remember {
    mapOf(
      "cardNumber" to FocusRequester(),
      "monthNumber" to FocusRequester(),
      "yearNumber" to FocusRequester(),
      "cvvNumber" to FocusRequester(),
      "cardHolder" to FocusRequester(),
      "email" to FocusRequester(),
      "phone" to FocusRequester()
    )
  }

  // Null when cards is empty; both pan.value!! reads below sit behind a cards.value.isNotEmpty()
  // check.
  val pan = remember { mutableStateOf(cards.value.firstOrNull()?.maskedPan) }
  // Example: with shouldShowSavedCard true and one saved card, card and maskedCard both start with
  // that card's maskedPan; otherwise both start empty.
  val card = remember {
    mutableStateOf(
      TextFieldValue(
        if (screenFlags.shouldShowSavedCard && cards.value.isNotEmpty()) {
          pan.value!!
        } else {
          ""
        }
      )
    )
  }
  // The remaining inputs always start empty, whether or not a saved card is preselected.
  val month = remember { mutableStateOf(TextFieldValue("")) }
  val year = remember { mutableStateOf(TextFieldValue("")) }
  val cvv = remember { mutableStateOf(TextFieldValue("")) }
  val email = remember { mutableStateOf(TextFieldValue("")) }
  val phone = remember { mutableStateOf(TextFieldValue("")) }
  val holder = remember { mutableStateOf(TextFieldValue("")) }

  // Every result starts Valid, so no error is shown before the user types or submits.
  val validCard = remember { mutableStateOf(ValidationResult.Valid) }
  val validExp = remember { mutableStateOf(ValidationResult.Valid) }
  val validCvv = remember { mutableStateOf(ValidationResult.Valid) }
  val validEmail = remember { mutableStateOf(ValidationResult.Valid) }
  val validPhone = remember { mutableStateOf(ValidationResult.Valid) }
  val validHolder = remember { mutableStateOf(ValidationResult.Valid) }

  // Starts true when a saved card is preselected, so payment can proceed without typing card
  // details.
  val isSavedCardSelected = remember { mutableStateOf(screenFlags.shouldShowSavedCard && cards.value.isNotEmpty()) }

  val maskedCard = remember {
    mutableStateOf(
      TextFieldValue(
        if (screenFlags.shouldShowSavedCard && cards.value.isNotEmpty()) {
          pan.value!!
        } else {
          ""
        }
      )
    )
  }

  // Stays "" when no saved card is preselected, and isSubmitEnabled treats "" as having no usable
  // token.
  val cardToken = remember {
    mutableStateOf(
      if (screenFlags.shouldShowSavedCard && cards.value.isNotEmpty()) {
        cards.value.first().cardToken
      } else {
        ""
      }
    )
  }

  val saveCardChecked = remember { mutableStateOf(false) }

  // The loading flag passed below is true only while the view model's state is LoadingScreenState.
  val uiState = viewModel.state.collectAsState()

  // Keyed on Unit, so it starts once and is cancelled when the view leaves composition.
  LaunchedEffect(Unit) { CardFlowCollector(viewModel).collect() }

  // The launcher starts Google Pay resolution intents, and their results go to
  // GooglePayResultHandler.
  val launcher =
    rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult(),
      onResult = GooglePayResultHandler(viewModel))

  val fragmentManager = fragment.childFragmentManager

  // Arguments are positional, so their order must match mainSuccessClassic's parameters. Plain
  // .value reads make the form recompose on change, while the handlers hold the MutableStates and
  // write back into them.
  mainSuccessClassic(
    fragmentManager,
    refs,
    transactionId,
    transactionInfoMainRs,
    transactionInfoPayFormRs,
    transactionColorRs,
    screenFlags,
    card.value,
    CardNumberInputHandler(screenFlags, refs, localFocusManager, card, validCard),
    month.value,
    ExpiryMonthInputHandler(screenFlags, refs, month, validExp),
    year.value,
    ExpiryYearInputHandler(screenFlags, refs, year, validExp),
    cvv.value,
    CvvInputHandler(screenFlags, refs, localFocusManager, cvv, validCvv),
    holder.value,
    CardHolderInputHandler(holder, validHolder),
    phone.value,
    PlainFieldValueUpdater(phone, validPhone),
    email.value,
    PlainFieldValueSetter(email, validEmail),
    validCard.value,
    validExp.value,
    validCvv.value,
    validEmail.value,
    validHolder.value,
    validPhone.value,
    CardTokenMasker(isSavedCardSelected, cardToken, maskedCard, validCard),
    maskedCard.value,
    BooleanStateSetter(saveCardChecked),
    saveCardChecked.value,
    cards.value,
    isSavedCardSelected.value,
    true,
    uiState.value is LoadingScreenState,
    BooleanFlagSetter(isGooglePayTabSelected),
    LaunchCardPaymentAction(
      launcher,
      isGooglePayClickEnabled,
      googlePayFacade,
      transactionInfoMainRs,
      viewModel
    ),
    CardFormSubmitAction(
      isGooglePayTabSelected,
      screenFlags,
      card,
      month,
      year,
      cvv,
      holder,
      email,
      phone,
      isSavedCardSelected,
      cardToken,
      viewModel,
      saveCardChecked,
      validCard,
      validCvv,
      validExp,
      validEmail,
      validPhone,
      validHolder
    ),
    FragmentCloseAction(fragment),
    CardDeleteAction(
      viewModel,
      transactionInfoMainRs,
      cards,
      cardToken,
      isSavedCardSelected,
      maskedCard,
      validCard
    )
  )

  // Receives this effect's coroutine scope, so its work is cancelled if the view leaves
  // composition.
  LaunchedEffect(Unit) { CardCheckLauncher(this, googlePayFacade, fragment, isCardCheckPassed).start() }
}

/**
 * Example: a selected saved card with token "abc" gives true, while a selected card with token ""
 * gives false.
 */
fun isSubmitEnabled(
  isSavedCardSelected: MutableState<Boolean>,
  cardToken: MutableState<String>
): Boolean = isSavedCardSelected.value && cardToken.value.isNotEmpty()

/**
 * Handles the finished loadPaymentData task: on success it forwards the data, and on failure it
 * may start a resolution. In every case it re-enables the Google Pay click at the end.
 */
fun onPaymentResult(
  launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
  viewModel: TransactionViewModel,
  isGooglePayClickEnabled: MutableState<Boolean>,
  task: Task<PaymentData>
) {
  if (task.isSuccessful) {
    // Only the paymentMethodData object of the response is forwarded; nested objects become nested
    // maps via jsonToMap before wrapping in FromGooglePay.
    val paymentMethodData = task.result.toJson().let(::JSONObject).getJSONObject("paymentMethodData")
    // Example: {"type":"CARD","info":{"cardNetwork":"VISA"}} becomes a map whose "info" entry is
    // itself a map.
    val input = paymentMethodData.let(::jsonToMap).let(::FromGooglePay)
    // action suspends until the event is taken, so it is launched in the view model's scope rather
    // than called from the task listener.
    viewModel.viewModelScope.launch {
      viewModel.action(input)
    }
  } else {
    // ResolvableApiException extends ApiException, so it must be tested first. A null exception,
    // or any other type, matches no branch and only re-enables the click.
    when (val exception = task.exception) {
      is ResolvableApiException -> {
        launcher.launch(IntentSenderRequest.Builder(exception.resolution).build())
      }
      is ApiException -> {}
    }
  }
  isGooglePayClickEnabled.value = true
}

fun enableGooglePayClick(isGooglePayClickEnabled: MutableState<Boolean>) {
  isGooglePayClickEnabled.value = true
}

fun requestGooglePayPayment(
  launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
  isGooglePayClickEnabled: MutableState<Boolean>,
  googlePayFacade: NavigationState,
  transactionInfoMainRs: TransactionInfoMainRs,
  viewModel: TransactionViewModel
) {
  isGooglePayClickEnabled.value = false
  val totalAmount = transactionInfoMainRs.totalAmount
  val paymentDataRequestJson = try {
    // baseRequest builds a new JSONObject on each read, so apply adds these keys to a fresh object
    // and NavigationState itself is not changed.
    googlePayFacade.baseRequest.apply {
      put(
        "allowedPaymentMethods",
        JSONArray().put(
          JSONObject().apply {
            put("type", "CARD")
            put(
              "parameters",
              JSONObject().apply {
                put(
                  "allowedAuthMethods",
                  googlePayFacade.allowedAuthMethods
                )
                put(
                  "allowedCardNetworks",
                  googlePayFacade.allowedCardNetworks
                )
              }
            )
            put(
              "tokenizationSpecification",
              JSONObject().apply {
                put("type", "PAYMENT_GATEWAY")
                put(
                  "parameters",
                  JSONObject(
                    mapOf(
                      "gateway" to
                          "rallemex",
                      "gatewayMerchantId" to
                          "YOUR_GATEWAY_MERCHANT_ID"
                    )
                  )
                )
              }
            )
            put(
              "tokenizationSpecification",
              JSONObject().apply {
                put("type", "PAYMENT_GATEWAY")
                put(
                  "parameters",
                  JSONObject(
                    mapOf(
                      "gateway" to "rallemex",
                      "gatewayMerchantId" to "YOUR_GATEWAY_MERCHANT_ID"
                    )
                  )
                )
              }
            )
          }
        )
      )
      // totalPrice is totalAmount as a string, e.g. 1530 becomes "1530", and it is sent with
      // status FINAL in KZT.
      put(
        "transactionInfo",
        JSONObject().apply {
          put(
            "totalPrice",
            totalAmount.toString()
          )
          put("totalPriceStatus", "FINAL")
          put("countryCode", "KZ")
          put("currencyCode", "KZT")
        }
      )
      put(
        "merchantInfo",
        JSONObject().apply {
          put("merchantName", "Example Merchant")
        }
      )
    }
  } catch (exception: JSONException) {
    Log.e(exception.message, exception.stackTraceToString())
    // A JSONException from any put yields null, and the function then returns before contacting
    // Google Pay.
    null
  }
  val request = paymentDataRequestJson?.toString()?.let(PaymentDataRequest::fromJson)
  if (request == null) {
    return
  }
  // paymentsClient is assigned only in NavigationState.checkPayment, so that call must have run
  // first or the !! throws.
  val task = googlePayFacade.paymentsClient!!.loadPaymentData(request)
  task.addOnCompleteListener { onPaymentResult(launcher, viewModel, isGooglePayClickEnabled, it) }
  // The complete listener handles success and failure, and a cancelled task also re-enables the
  // click through this listener.
  task.addOnCanceledListener { enableGooglePayClick(isGooglePayClickEnabled) }
}

/** Converts a JSON object into a map, nested objects becoming nested maps. */
fun jsonToMap(jsonObject: JSONObject): LinkedHashMap<String, Any> {
  // A LinkedHashMap keeps the keys in the order the JSONObject's iterator returns them.
  val map = linkedMapOf<String, Any>()
  val keys = jsonObject.keys()
  while (keys.hasNext()) {
    val key = keys.next()
    // Only JSONObject values are converted; arrays and other values are stored as returned by the
    // JSONObject.
    val value = jsonObject[key]
    if (value is JSONObject) {
      map[key] = jsonToMap(value)
    } else {
      map[key] = value
    }
  }
  return map
}
