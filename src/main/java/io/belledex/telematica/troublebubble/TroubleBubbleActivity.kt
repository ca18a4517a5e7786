/*
 * Shows a list of TroubleBubbleData in a Compose screen. start() packs the list into the launching
 * Intent under the "data" key. onCreate reads that same key back and renders TroubleBubble, whose
 * callback closes the activity.
 */
package io.belledex.telematica.troublebubble

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.accompanist.pager.ExperimentalPagerApi
import io.belledex.telematica.entities.TroubleBubbleData
import timber.log.Timber

@OptIn(ExperimentalPagerApi::class, androidx.compose.material.ExperimentalMaterialApi::class)
class TroubleBubbleActivity: ComponentActivity() {
    companion object {
        fun start(context: Context, data: List<TroubleBubbleData>) {
            // Any exception while building the intent or starting the activity is only logged, so
            // the caller gets no error and no screen.
            try {
                val intent = Intent(context, TroubleBubbleActivity::class.java)
                intent.putExtra("data", data.toTypedArray())
                context.startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e, "Can not create parcelable")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // A missing extra yields null, and then nothing is drawn. Array elements of another
            // type are dropped by the safe cast instead of throwing.
            val data =
                    intent.getParcelableArrayExtra("data")?.mapNotNull { it as? TroubleBubbleData }
            if (data != null) {
                // Finishing the activity is the dismiss action handed to TroubleBubble.
                TroubleBubble(data) { finish() }
            }
        }
    }
}
