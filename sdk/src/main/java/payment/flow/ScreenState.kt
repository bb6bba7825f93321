package payment.flow

/**
 * What PaymentViewModel shows (LoadingState, Success) and where it sends the user (the TimedValue
 * states).
 */
interface ScreenState
