/*
 * Holds the device list, a loading flag and the selected device; the current id is read from the
 * selected device.
 */
package io.belledex.telematica.entities

data class DevicesWrapper(
    var isLoading: Boolean = false,
    var currentDevice: Device? = null,
    var currentDeviceIndex: Int = -1,
    var deviceList: List<Device> = emptyList()
) {
    val currentDeviceId: Int?
        get() = currentDevice?.id
}
