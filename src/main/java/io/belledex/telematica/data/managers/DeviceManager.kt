/*
 * Keeps the device list and the selected device in one BehaviorSubject, so each subscriber gets
 * the latest wrapper as soon as it subscribes. loadDeviceList fetches devices from the API. While
 * the call is subscribed it marks the wrapper as loading, and on a response it fills in the list
 * and picks a current device if none is set. setCurrentDevice changes the selection by id and
 * saves it in preferences. The same wrapper object is changed and emitted again, except in clear,
 * which emits a new empty one.
 */
package io.belledex.telematica.data.managers

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.belledex.telematica.data.preferences.DevicePreferences
import io.belledex.telematica.entities.Device
import io.belledex.telematica.entities.DeviceCollectionMessage
import io.belledex.telematica.entities.DevicesWrapper
import io.belledex.telematica.restclient.ApiRequests

class DeviceManager(val apiRequests: ApiRequests,
                    val devicePreferences: DevicePreferences) : DeviceRepository {

    companion object {
        private const val NO_POSITION = -1
    }

    /**
     * Starting with an empty wrapper means readers see an empty list and no current device before
     * the first load.
     */
    private val mDevicesSubject: BehaviorSubject<DevicesWrapper> = BehaviorSubject.createDefault(DevicesWrapper())

    override val devicesSubject
        get() = mDevicesSubject

    override fun clear() {
        mDevicesSubject.onNext(DevicesWrapper())

    }

    override val currentDevice: Device?
        get() = devicesSubject.getValue()?.currentDevice

    override val currentDevicePosition: Int
        get() {
            val deviceList = deviceList
            val currentDevice = currentDevice
            // Matches by id, not reference; NO_POSITION when the list is empty, nothing is current,
            // or the current device is absent.
            return if (deviceList.isNotEmpty() && currentDevice != null) {
                deviceList.forEachIndexed { i, device ->
                    if (device.id == currentDevice.id) {
                        return i
                    }
                }
                NO_POSITION
            } else {
                NO_POSITION
            }
        }

    override val deviceList: List<Device>
        get() = devicesSubject.getValue()?.deviceList ?: emptyList()

    override fun loadDeviceList(): Observable<DeviceCollectionMessage> {
        // Nothing runs until a caller subscribes; that subscription starts the request and the
        // side effects below.
        return apiRequests.devicesRx2.toObservable()
                .doOnSubscribe {
                    // The same wrapper is emitted again with isLoading set, so observers can show
                    // progress before the response arrives.
                    mDevicesSubject.getValue()?.let {
                        it.isLoading = true
                        mDevicesSubject.onNext(it)
                    }
                }
                .doOnError {
                    it.printStackTrace()
                }
                .doOnNext {
                    mDevicesSubject.getValue()?.let { devicesWrapper ->
                        if (devicesWrapper.currentDevice == null && it.data.isNotEmpty()) {
                            // A stored id of 0 counts as none. For example, stored id 7 found at
                            // index 2 selects that device with index 2, while a stored id missing
                            // from the response falls back to the first device.
                            if (devicePreferences.currentDeviceId != 0) {
                                it.data.find { it.id == devicePreferences.currentDeviceId }?.run {
                                    it.data.forEachIndexed { i, device ->
                                        if (device.id == devicePreferences.currentDeviceId) {
                                            devicesWrapper.currentDevice = device
                                            devicesWrapper.currentDeviceIndex = i
                                        }
                                    }
                                } ?: run {
                                    devicesWrapper.currentDevice = it.data.first()
                                    devicesWrapper.currentDeviceIndex = 0
                                }
                            } else {
                                devicesWrapper.currentDevice = it.data.first()
                                devicesWrapper.currentDeviceIndex = 0
                            }
                        }
                        // The list is replaced on every response, even if the current device is no
                        // longer in it; toList stores a copy of the data.
                        devicesWrapper.deviceList = it.data.toList()
                        devicesWrapper.isLoading = false
                        mDevicesSubject.onNext(devicesWrapper)
                    }
                }
    }

    /**
     * deviceId is compared with device.id, not with a list index; an unknown id changes nothing.
     * The id is saved so the next load restores it.
     */
    override fun setCurrentDevice(deviceId: Int) {
        deviceList.forEachIndexed { index, device ->
            if (deviceId == device.id) {
                // If ids repeat, each match updates the selection, so the last match wins.
                mDevicesSubject.getValue()?.let {
                    devicePreferences.currentDeviceId = deviceId
                    it.currentDevice = device
                    it.currentDeviceIndex = index
                    mDevicesSubject.onNext(it)
                }
            }
        }
    }

    override fun setCurrentDevice(device: Device) {
        setCurrentDevice(device.id)
    }
}
