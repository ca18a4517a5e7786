/*
 * Copies the action and any extras from another Intent into this one, leaving its other fields
 * untouched.
 */
package io.belledex.telematica.utils

import android.content.Intent

fun Intent.copyFrom(src: Intent) {
    action = src.action
    src.extras?.let {
        putExtras(it)
    }
}
