/*
 * Zero-argument callback that does nothing, for places that need a function value.
 */
package app.compose.nodes

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
