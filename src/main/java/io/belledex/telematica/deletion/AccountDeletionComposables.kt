/*
 * Holds composable lambdas for the deletion screen's top bar, its button labels and its
 * confirmation dialog. They are kept as values so they can be passed directly to slot parameters.
 */
package io.belledex.telematica.deletion

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.belledex.telematica.R

/** Reusable UI parts of the account deletion screen. */
internal object AccountDeletionComposables {
    /**
     * The RowScope receiver lets this lambda fill the content slot of TopAppBar. The 20 dp
     * horizontal padding keeps the title off the bar's edges.
     */
    val topBarTitle: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.settings_account_deletion),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = Color.White
        )
    }

    /**
     * Passes topBarTitle as the content. The bar background uses the same alarm colour that
     * deleteButtonText uses for its label.
     */
    val topBar: @Composable () -> Unit = {
        TopAppBar(
            backgroundColor = colorResource(R.color.alerts_alarm_event_primary_color),
            content = topBarTitle
        )
    }

    /**
     * Coloured with the alarm colour rather than white, so the delete label stands out from the
     * neutral OK label.
     */
    val deleteButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.settings_delete_account),
            color = colorResource(R.color.alerts_alarm_event_primary_color)
        )
    }

    val okButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok))
    }

    /**
     * Unlike the button labels, the dialog title and text take no receiver, so they fit slots that
     * expect a plain composable.
     */
    val dialogTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.settings_account_deletion))
    }

    val dialogText: @Composable () -> Unit = {
        Text(stringResource(R.string.settings_delete_account_confirmation))
    }
}
