/*
 * Ignores both string arguments; its body is the same as NoOpStringPairAction's.
 */
package app.compose.nodes

object NoOpStringPairHandler : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = Unit
}
