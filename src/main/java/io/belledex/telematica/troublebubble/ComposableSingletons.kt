package io.belledex.telematica.troublebubble

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.belledex.telematica.R

/**
 * Holds two RowScope composable lambdas that each render one Text from a string resource. As
 * fields of an object, each lambda is created once and reused wherever it is passed.
 */
internal object ComposableSingletons {
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.update_app),
        )
    }

    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok),
        )
    }
}
