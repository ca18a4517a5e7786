/*
 * Renders an account-deletion screen where the user picks one reason from a radio list, types text
 * when the reason is custom, and confirms in a dialog before the profile deletion request is sent.
 * Remembered state shared by the list, the button and the dialog holds the selected row index, the
 * typed text keyed by reason id, and whether the dialog is open. The delete button opens the
 * dialog only for a usable selection. The dialog's OK button builds the request from that same
 * state and sends it on the IO scheduler. The login screen then opens when the request emits.
 */
package io.belledex.telematica.deletion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.toLiveData

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.belledex.telematica.R
import io.belledex.telematica.auth.LoginHelper
import io.belledex.telematica.entities.deletion.DeletionReason
import io.belledex.telematica.entities.deletion.DeletionRequest
import io.belledex.telematica.restclient.ApiRequests

@Composable
fun AccountDeletion(reasons: List<DeletionReason>) {
    // -1 means nothing is selected, and getOrNull(-1) returns null, so neither button acts until a
    // row is tapped.
    var selectedIx by remember { mutableStateOf(-1) }
    // Text is keyed by reason id rather than row index, so text typed for a reason survives
    // selecting another row and coming back. Each edit assigns a new map, which is what lets
    // Compose see the change.
    var stringParameters by remember { mutableStateOf(emptyMap<Long, String>()) }
    var confirmDialog by remember { mutableStateOf(false) }

    MaterialTheme(colors = MaterialTheme.colors.copy(primary = colorResource(id = R.color.colorAccentBlue))) {
        Scaffold(
            topBar = {
                TopAppBar(title = { Text(text = stringResource(id = R.string.delete_user)) })
            },
        ) {
            Column(modifier = Modifier.padding(vertical = 16.dp)) {
                // The whole row takes the click, and the radio button's onClick is null, so
                // tapping the row is the only way to select.
                reasons.forEachIndexed { index, reason ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selectedIx = index },
                    ) {
                        RadioButton(
                            selected = index == selectedIx,
                            onClick = null,
                            modifier = Modifier.padding(16.dp),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = colorResource(id = R.color.colorAccentBlue)
                            )
                        )
                        // A custom reason shows a text field labelled with the reason text. It is
                        // editable only while its row is selected, but text already stored stays
                        // in the map after the selection moves.
                        if (reason.isCustom) {
                            TextField(
                                value = stringParameters[reason.id] ?: "",
                                onValueChange = { stringParameters = stringParameters + (reason.id to it) },
                                modifier = Modifier.padding(end = 16.dp),
                                enabled = index == selectedIx,
                                label = { Text(text = reason.text) }
                            )
                        } else {
                            Text(text = reason.text)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // With no selection, getOrNull returns null and the click does nothing.
                Button(
                    onClick = {
                        reasons.getOrNull(selectedIx)?.let {
                            // A custom reason needs some text before it can be confirmed
                            if (it.isCustom && stringParameters[it.id].isNullOrEmpty()) return@let
                            confirmDialog = true
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(id = R.string.delete_user))
                }
            }
            if (confirmDialog) {
                // These are read during composition because the click lambda below cannot read
                // composition locals. The lifecycle owner limits how long the result is observed.
                val lifecycleOwner = LocalLifecycleOwner.current
                val context = LocalContext.current
                AlertDialog(
                    onDismissRequest = { confirmDialog = false },
                    confirmButton = {
                        Button(onClick = {
                            confirmDialog = false
                            reasons.getOrNull(selectedIx)?.let {
                                // For the preview's third reason (id 3, custom) with typed text
                                // "x", this sends reasonId 3 and customReason "x". Non-custom
                                // reasons never get text stored, so they send an empty string. An
                                // error is turned into an empty stream, so the observer does not
                                // run and the user stays on this screen.
                                ApiRequests.instance.deleteProfile(
                                    DeletionRequest(
                                        reasonId = it.id,
                                        customReason = stringParameters[it.id] ?: ""
                                    )
                                ).subscribeOn(Schedulers.io())
                                    .toFlowable().onErrorResumeNext(Flowable.empty()).toLiveData()
                                    .observe(lifecycleOwner) { LoginHelper.startLoginActivity(context) }
                            }
                        }) {
                            Text(text = stringResource(id = android.R.string.ok))
                        }
                    },
                    title = { Text(text = stringResource(id = R.string.delete_user)) },
                    text = { Text(text = stringResource(id = R.string.deletion_reason)) }
                )
            }
        }
    }
}

@Preview
@Composable
fun AccountDeletionPreview() {
    // The last sample is custom, so the preview shows both plain rows and the text-field row.
    val reasons = listOf(
        DeletionReason(1, "qwqq", false),
        DeletionReason(2, "cdcd арпр", false),
        DeletionReason(3, "ааппкакуа", true)
    )
    AccountDeletion(reasons = reasons)
}
