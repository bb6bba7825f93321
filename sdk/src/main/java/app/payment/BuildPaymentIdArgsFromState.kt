package app.payment

/**
 * Variant of [BuildPaymentIdArgs] that takes the transaction id and hash from the view model itself.
 */
internal class BuildPaymentIdArgsFromState(
    private val viewModel: TransactionViewModel,
) : () -> ScreenState {
    /**
     * Takes no TransactionRs, so both values come from view model state.
     */
    override fun invoke(): ScreenState = ShowError(
        transactionId = viewModel.transactionId,
        transactionHash = viewModel.transactionHash,
    )
}
