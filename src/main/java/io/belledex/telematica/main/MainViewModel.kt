/*
 * Fetches trouble bubbles from the REST service in viewModelScope and hands the active ones to a
 * callback. The private flow emits at most once, and the public method collects it and logs
 * failures instead of rethrowing them.
 */
package io.belledex.telematica.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import io.belledex.telematica.app.Settings
import io.belledex.telematica.entities.TroubleBubbleData
import io.belledex.telematica.restclient.TroubleBubbleService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    // Emits the active trouble bubbles, only when there is at least one
    private fun getTroubleBubbles(context: Context): Flow<List<TroubleBubbleData>> = flow {
        val accessToken = Settings.loadAccessToken(context)
        var troubleBubbles =
            if (accessToken == null) {
                TroubleBubbleService.getInstance().getAvailable()
            } else {
                TroubleBubbleService.getInstance().getAvailable("bearer $accessToken")
            }
        troubleBubbles = troubleBubbles.filter { it.isActive }
        if (troubleBubbles.isNotEmpty()) {
            // An empty result emits nothing, so the callback is never invoked.
            emit(troubleBubbles)
        }
    }

    fun getTroubleBubblesJava(context: Context, callback: (List<TroubleBubbleData>) -> Unit) {
        viewModelScope.launch {
            getTroubleBubbles(context)
                .catch {
                    Timber.d(it, "MainViewModel error")
                }
                .collect { troubleBubbles -> callback(troubleBubbles) }
        }
    }
}
