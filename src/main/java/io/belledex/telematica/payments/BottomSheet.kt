package io.belledex.telematica.payments

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.launch

/**
 * Shows content in a modal bottom sheet over the whole activity. content gets a close action;
 * closing, a swipe down or a tap on the scrim hides the sheet, and the hosting view is then
 * removed from the activity.
 */
fun Activity.showAsBottomSheet(content: @Composable (close: () -> Unit) -> Unit) {
    val parent = findViewById<ViewGroup>(android.R.id.content)!!
    val composeView = ComposeView(this)
    composeView.setContent {
        BottomSheetHost(parent, composeView, content)
    }
    parent.addView(composeView)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BottomSheetHost(parent: ViewGroup, composeView: ComposeView, content: @Composable (close: () -> Unit) -> Unit) {
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    var opened by remember { mutableStateOf(false) }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            content { scope.launch { sheetState.hide() } }
        }
    ) {}

    // The sheet starts hidden and slides up once; reaching Hidden again means it was closed.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            if (opened) {
                parent.removeView(composeView)
            } else {
                opened = true
                sheetState.show()
            }
        }
    }
}
