/*
 * Contract for a source of the user's devices. It loads the list, exposes it as a plain list and
 * through a BehaviorSubject that replays the latest DevicesWrapper to each new subscriber, and
 * keeps track of one current device.
 */
package io.belledex.telematica.data.managers

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.belledex.telematica.entities.Device
import io.belledex.telematica.entities.DeviceCollectionMessage
import io.belledex.telematica.entities.DevicesWrapper

interface DeviceRepository {
    val devicesSubject: BehaviorSubject<DevicesWrapper>

    fun loadDeviceList(): Observable<DeviceCollectionMessage>

    fun clear()

    val deviceList: List<Device>

    val currentDevice: Device?

    val currentDevicePosition: Int

    /**
     * The current device can be set either by object or by its id.
     */
    fun setCurrentDevice(currentDevice: Device)

    fun setCurrentDevice(deviceId: Int)
}
