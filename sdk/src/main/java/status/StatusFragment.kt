/*
 * Shows a transaction's status screen in a fragment whose whole UI is Compose. MainContent reads
 * the transaction id and hash from the fragment arguments, gets a StatusViewModel and switches on
 * its state flow: an error finishes the activity, loading shows a spinner, and success shows
 * StatusMainComponent. A saving flag and a screenshot state are created in MainContent and passed
 * to the save, share and status components, so they share one capture and one spinner.
 * StatusMainComponent also runs a countdown from the pay form timeout down to zero, one step per
 * second, and calls onBack at zero when a redirect URL is set.
 */
package status

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import app.internal.LocaleUtils
import app.ui.LocalizedStrings
import app.utils.ColorParser.parseColor
import com.smarttoolfactory.screenshot.ScreenshotBox
import com.smarttoolfactory.screenshot.ScreenshotState
import com.smarttoolfactory.screenshot.rememberScreenshotState
import kit.ui.KitCompanyLogo
import kit.ui.LanguageDropDown
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import kotlin.time.Duration.Companion.seconds
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

/**
 * Hosts its UI in a ComposeView, and its composables are members that take or use the fragment so
 * they can read its arguments and reach its activity.
 */
class StatusFragment : Fragment() {

    companion object {
        var instanceCount = 0
    }

    @Composable
    fun MainContent(fragment: StatusFragment) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A missing arguments bundle gives 0L, the same value Bundle.getLong returns for an
            // absent key.
            val transactionId = fragment.arguments?.getLong("transactionId") ?: 0L
            val hash = fragment.arguments?.getString("hash") ?: ""

            val factory = StatusViewModelFactory(transactionId, hash)

            // viewModel() returns the instance already held by the owner's ViewModelStore if there
            // is one, so the factory and its arguments only matter when the model is first
            // created.
            val viewModel: StatusViewModel = viewModel(factory = factory)
            val screenshotState = rememberScreenshotState()
            // Each new value of the state flow recomposes this column and re-runs the branch
            // selection below.
            val state by viewModel.state.collectAsState()
            // Survives recompositions and is handed both to the save callback and to the share
            // effect, and the spinner overlay below depends on it.
            val isSending = remember { mutableStateOf(false) }
            val context = LocalContext.current
            // Reading the capture result here makes the share effect below restart whenever the
            // screenshot state produces a new image.
            val image = screenshotState.imageState.value

            // Binding the state to a local lets the ErrorState and SuccessState branches use it
            // smart-cast.
            when (val pageState = state) {
                is ErrorState -> LaunchedEffect(pageState) {
                    // Any error closes the activity with a cancelled result, once per error state.
                    // The activity closes with an OK result only through onBack
                    // (CloseStatusScreenLambda).
                    fragment.activity?.setResult(Activity.RESULT_CANCELED)
                    fragment.activity?.finish()
                }

                LoadingStatus.INSTANCE -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(48.dp)
                        )
                    }
                }

                is SuccessState -> {
                    // Runs once the screenshot capture has produced a result: it clears the spinner
                    // and shares the saved bill.
                    LaunchedEffect(image) {
                        // The suspend lambda is invoked with the effect's CoroutineScope, and the
                        // effect is cancelled if a new image arrives first.
                        SharePdfSuspendLambda(image, context, pageState, isSending)(this)
                    }

                    // While a save is in progress, the spinner is drawn over the status content,
                    // which stays composed so that its screenshot box can finish the capture.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The save and back callbacks are rebuilt on every recomposition of this
                        // branch, each closing over the shared screenshot and saving state or over
                        // the current success state.
                        fragment.StatusMainComponent(
                            rs = pageState.transactionStatusRs,
                            screenshotState = screenshotState,
                            onSave = CaptureReceiptLambda(screenshotState, isSending),
                            onBack = CloseStatusScreenLambda(pageState, fragment)
                        )
                        // Drawn after the status component in the same Box, so it sits on top of
                        // it.
                        if (isSending.value) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(48.dp)
                            )
                        }
                    }
                }

                else -> Unit
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Composition is delegated to StatusScaffoldLambda, which is given this fragment.
                StatusScaffoldLambda(this@StatusFragment)
            }
        }
    }

    /**
     * Lays out the scrollable status content with a language drop-down over it, and owns the
     * redirect countdown for this transaction.
     */
    @Composable
    fun StatusMainComponent(
        rs: TransactionStatusRs,
        screenshotState: ScreenshotState,
        onSave: () -> Unit = {},
        onBack: () -> Unit = {}
    ) {
        val context = LocalContext.current
        // The drop-down writes the chosen language here, and the redirect text re-reads its
        // localized template with it.
        val selectedLanguage = remember { mutableStateOf(LocaleUtils.getLocale(context)) }
        // A null timeout shows 0 in the first frame, until the countdown effect sets its own start
        // value.
        val countdownTimerCounter = remember { mutableIntStateOf(rs.transactionPayForm.timeout?: 0) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 32.dp),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This box's content will be captured as a screenshot
                ScreenshotBox(screenshotState = screenshotState) {
                    // Only this column goes into the screenshot, so the buttons, redirect text and
                    // logo after it are left out of the saved image.
                    StatusColumnContent(this@StatusFragment, rs)()
                }
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ActionButtonsLambda(rs, onSave, onBack)
                }

                // This flag only controls the text; whether onBack fires at zero depends on
                // redirectUrl alone.
                if(rs.transactionPayForm.hasRedirect) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 10.dp)
                            .align(Alignment.CenterHorizontally),
                        text = String.format (LocalizedStrings["redirect", selectedLanguage.value], countdownTimerCounter.intValue),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Center
                        )
                    )
                }

                with(KitCompanyLogo) { Content() }
            }
            // As a later child of the outer Box, the drop-down stays pinned at the top end while
            // the column beneath it scrolls.
            LanguageDropDown.Content(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 16.dp),
                onLanguageChanged = { selectedLanguage.value = it },
                currentLanguage = selectedLanguage.value,
                parseColor(rs.transactionColor.mainFormColor)
            )
        }
        // Keyed on the fragment, so a new rs does not restart the countdown. The effect is
        // cancelled when this component leaves composition.
        // On return, the remembered counter is rebuilt and counting starts again from the timeout.
        LaunchedEffect(key1 = this@StatusFragment) {
            // A null timeout becomes 1, so with a redirect URL onBack fires about one second
            // later; a timeout of 3 shows 3, 2, 1, 0 over about three seconds.
            countdownTimerCounter.intValue = if (rs.transactionPayForm.timeout != null) rs.transactionPayForm.timeout else 1
            while (true) {
                // Suspends briefly on each pass so the effect can be cancelled and other
                // coroutines can run before the counter is read.
                yield()
                // The value is copied before the delay, so the decrement is based on what was
                // read, not on any write made in between.
                when (val remaining = countdownTimerCounter.intValue) {
                    0 -> {
                        if(rs.transactionPayForm.redirectUrl != null){
                            // Uses the onBack captured when the effect started, as the effect is
                            // not restarted for new callbacks.
                            onBack.invoke()
                        }
                        // Leaves the counter at 0 and ends the effect, so onBack is called at most
                        // once per launch.
                        break
                    }

                    else -> {
                        // Each decrement waits a full second, so the text shows the current number
                        // for one second before it changes.
                        delay(1.seconds)
                        countdownTimerCounter.intValue = remaining - 1
                    }
                }
            }
        }
    }

}
