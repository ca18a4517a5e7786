/*
 * Shows the account deletion screen in Compose. The deletion reasons reach it as a parcelable
 * array extra under the key "data", and the companion start method builds that intent from the
 * given array.
 */
package io.belledex.telematica.deletion

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import io.belledex.telematica.entities.deletion.DeletionReason

class AccountDeletionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Elements that are not DeletionReason are dropped; if the extra is missing, nothing
            // is composed and the screen stays blank.
            intent.getParcelableArrayExtra("data")?.filterIsInstance<DeletionReason>()?.let { data ->
               AccountDeletion(data)
            }
        }
    }

    companion object {
        fun start(context: Context, data: Array<DeletionReason>) {
            val starter = Intent(context, AccountDeletionActivity::class.java)
                .putExtra("data", data)
            context.startActivity(starter)
        }
    }
}
