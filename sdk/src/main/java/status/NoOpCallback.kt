/*
 * Singleton Function0 whose call returns at once, changing no state.
 */
package status

object NoOpCallback : Function0<Unit> {
    override fun invoke() {
        // Does nothing.
    }
}
