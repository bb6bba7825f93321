/*
 * Two-string callback that ignores both arguments and does nothing when called.
 */
package app.compose.nodes

object NoOpStringPairAction : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = Unit
}
