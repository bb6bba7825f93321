/*
 * Passes each value of the view model's action flow to NavigationEffect, cancelling unfinished
 * handling when a newer value arrives.
 */
package app.payment

import kotlinx.coroutines.flow.collectLatest

class CardFlowCollector(
    private val viewModel: TransactionViewModel
) {
    suspend fun collect() {
        viewModel.actionFlow.collectLatest(NavigationEffect())
    }
}
