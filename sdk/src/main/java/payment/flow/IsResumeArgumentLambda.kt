/*
 * Reads the isResume flag from the fragment's arguments on each invocation.
 */
package payment.flow

/**
 * IsResumeArgumentLambda class.
 */
class IsResumeArgumentLambda(private val fragment: MainFragment) : () -> Boolean {

    /**
     * Get argument.
     */
    override operator fun invoke(): Boolean {
        // A missing key yields false, but a missing arguments bundle throws.
        return fragment.requireArguments().getBoolean("isResume")
    }
}
