package payment.flow

import app.internal.HashScreenCreator
import app.internal.MethodScreenCreator
import app.internal.TermUrlScreenCreator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.flow.collectLatest
import kz.rallemex.storage.androidsdk.sdk.TarlanActivity

/**
 * Collect states and route based on state value.
 */
internal suspend fun collectStates(vm: PaymentViewModel) = vm.actionFlow.collectLatest { value ->
    when (value) {
        is ErrorState -> TarlanActivity.cicerone.router.newRootScreen(
            FragmentScreen(fragmentCreator = HashScreenCreator(value.timestamp, value.label))
        )
        is ThreeDsState -> TarlanActivity.cicerone.router.newRootScreen(
            FragmentScreen(
                fragmentCreator = TermUrlScreenCreator(
                    value.timestamp,
                    value.termUrl,
                    value.action,
                    value.label,
                    value.params
                )
            )
        )
        is FingerprintState -> TarlanActivity.cicerone.router.newRootScreen(
            FragmentScreen(
                fragmentCreator = MethodScreenCreator(
                    value.timestamp,
                    value.methodData,
                    value.action,
                    value.label
                )
            )
        )
        is SuccessState -> TarlanActivity.cicerone.router.newRootScreen(
            FragmentScreen(fragmentCreator = HashScreenCreator(value.timestamp, value.label))
        )
    }
}
