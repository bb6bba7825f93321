/*
 * Shows a padded, clickable delete icon whose click runs a SetFlagTrueAction on the shared
 * confirmingDelete state. As an extension on AnimatedVisibilityScope, it can only be called from
 * inside an AnimatedVisibility content block.
 */
package kz.rallemex.storage.androidsdk.sdk.feature

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.nodes.SetFlagTrueAction

/**
 * Delete icon button; clicking it shows the delete confirmation.
 */
class DeleteIconButton(
    private val confirmingDelete: MutableState<Boolean>
) {

    /**
     * The confirmation is only ever switched on here, never back off.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Keying remember on confirmingDelete keeps one action instance across recompositions and
        // builds a new one only when a different state object is passed in. The empty
        // contentDescription gives accessibility services no label for the icon.
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = "",
            modifier = Modifier
                .padding(8.dp)
                .clickable(onClick = remember(confirmingDelete) { SetFlagTrueAction(confirmingDelete) })
        )
    }
}
