/*
 * Shows the payment screen in a Compose view. The fragment reads its transaction input and resume
 * flag from its arguments. It builds a PaymentViewModel through a factory and draws whichever
 * state that model exposes. LoadingState shows a centred spinner, Success shows MainSuccessView,
 * and any other state draws nothing here. A LaunchedEffect passes the model to collectStates when
 * MainContent enters composition.
 */
package payment.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import app.internal.NavigationState
import app.payment.MainSuccessView
import kz.rallemex.storage.androidsdk.TarlanInput

class MainFragment : Fragment() {

    /**
     * Read once on first use, from the arguments LauncherScreenCreator writes.
     */
    private val transactionInput: TarlanInput by lazy(LauncherArgumentLambda(this))

    private val isResume: Boolean by lazy(IsResumeArgumentLambda(this))

    /**
     * A new factory is created on each read. viewModel() uses it only when no PaymentViewModel is
     * already stored for this owner, so later reads create no second model. Reading it also forces
     * transactionInput and isResume, so the arguments must be present by then.
     */
    private val viewModelFactory
        get() = PaymentViewModelFactory(
            transactionId = transactionInput.transactionId,
            hash = transactionInput.hash,
            resume = isResume,
        )

    /**
     * One instance per fragment, passed unchanged to MainSuccessView on every Success
     * recomposition.
     */
    private val googlePayFacade = NavigationState()

    @Composable
    internal fun MainContent(fragment: Fragment) {
        val viewModel: PaymentViewModel = viewModel(factory = viewModelFactory)
        val state by viewModel.state.collectAsState()

        // state is a delegated property, so Kotlin cannot smart-cast it. That is why the Success
        // branch casts it each time it is used.
        when (state) {
            LoadingState.INSTANCE -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(48.dp),
                    )
                }
            }

            is Success -> {
                MainSuccessView(
                    transactionInput.transactionId,
                    transactionInput.hash,
                    (state as Success).mainInfo,
                    (state as Success).payFormRs,
                    (state as Success).colorsDto,
                    fragment,
                    googlePayFacade,
                )
            }

            else -> {}
        }
        // Keyed on Unit, so it runs when MainContent enters composition, not on each
        // recomposition. The view model starts loading itself; this routes what it sends.
        LaunchedEffect(Unit) {
            collectStates(viewModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView stands in for an inflated layout, so inflater and container go unused.
        return ComposeView(requireContext()).apply {
            setContent {
                MainFragmentRootComposable(this@MainFragment)
            }
        }
    }
}
