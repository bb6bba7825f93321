/*
 * A single shared zero-argument function whose invoke has no effect.
 */
package status

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // Does nothing.
    }
}
