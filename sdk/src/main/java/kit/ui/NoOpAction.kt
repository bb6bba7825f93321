package kit.ui

/**
 * One shared instance, so a default action stays the same object across recompositions.
 */
internal  object NoOpAction : () -> Unit {
    override fun invoke() {
      // no op
    }

}
