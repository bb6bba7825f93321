package payment.flow

/**
 * Value that exposes a timestamp and a label.
 */
interface TimedValue : ScreenState {

    /**
     * Each implementation decides the unit and origin of the timestamp.
     */
    val timestamp: Long

    val label: String
}
