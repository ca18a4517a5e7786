package io.belledex.telematica.utils.sharedPreference

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * The string stored under key, or defValue, kept up to date while the LiveData is observed.
 */
fun SharedPreferences.stringLiveData(key: String, defValue: String): LiveData<String> =
    object : LiveData<String>() {
        // Held here because SharedPreferences keeps only weak references to its listeners.
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                value = getString(key, defValue) ?: defValue
            }
        }

        override fun onActive() {
            value = getString(key, defValue) ?: defValue
            registerOnSharedPreferenceChangeListener(listener)
        }

        override fun onInactive() {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
