package app.payment

/**
 * The pay form's state (LoadingScreenState, DefaultState, InitializeState) and the navigation
 * states it sends (Show*); ScreenState is the same type.
 */
interface CheckoutUiState

typealias ScreenState = CheckoutUiState

object InitializeState : CheckoutUiState

/** The form's events: a card, a saved card, Google Pay, or a card to delete. */
interface PaymentEvent

typealias FormInput = PaymentEvent

typealias CardInfo = PaymentEvent
