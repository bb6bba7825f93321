/*
 * Shows a bottom sheet dialog whose body is Compose UI built from a Launcher kept in the fragment
 * arguments. onCreateView hosts SheetSurfaceContent for this fragment. ViewContent renders the
 * cards in a LazyColumn painted with a gradient from the Launcher colours, and fills it through
 * CardListContent with the sheet, the device language and a mutable copy of the saved cards. The
 * Launcher arguments must be set before ViewContent reads launcher.value.
 */
package kz.rallemex.storage.androidsdk.sdk.feature

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import kz.rallemex.storage.androidsdk.R
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import app.internal.LocaleUtils
import app.compose.nodes.CardListContent
import app.compose.nodes.SheetSurfaceContent
import app.ui.GradientBrushes

class CardPickerBottomSheet : BottomSheetDialogFragment() {
    /**
     * Defaults to a no-op, as do the two callbacks below, so invoking one before the host assigns
     * it does nothing.
     */
    var onCardRemoved: (String, String) -> Unit = { _, _ -> }
    var onCardPicked: (String, String) -> Unit = { _, _ -> }
    var onDismiss: () -> Unit = {}

    /**
     * Parcelize lets the Launcher be stored in the arguments Bundle, which Android keeps when it
     * recreates the fragment.
     */
    @Parcelize
    data class Launcher(
        val transactionColorRs: TransactionColorRs,
        val savedCard: List<TransactionInfoMainRs.CardDto>
    ) : Parcelable

    /**
     * Lazy because arguments are only attached after construction. First access throws if the
     * arguments are missing or hold no Launcher under "launcher".
     */
    val launcher: Lazy<Launcher> = lazy(LauncherArgumentProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent { SheetSurfaceContent(this)() }
        return composeView
    }

    @Composable
    internal fun ViewContent() {
        // remember seeds this list once per composition from the Launcher. It is not saveable, so
        // after recreation it restarts from the saved cards in the arguments.
        val cardsState = remember { mutableStateOf(launcher.value.savedCard) }
        val language = LocaleUtils.getLocale(LocalContext.current)

        LazyColumn(
            modifier = Modifier
                .background(
                    brush = GradientBrushes.formGradient(launcher.value.transactionColorRs),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                ),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CardListContent(
                sheet = this@CardPickerBottomSheet,
                language = language,
                state = cardsState
            )(this)
        }
    }
}
