/*
 * Tells whether a device's flags allow horn use; when the flags or that key are missing, the
 * answer is false.
 */
package io.belledex.telematica.carstate

import io.belledex.telematica.entities.Device

val Device.canSoundManage: Boolean
    get() = flags?.let { f -> f["CanUseHorn"] ?: false } ?: false
