package io.belledex.telematica.data.managers;

import ac.a_2;

import io.reactivex.l_2;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceCollectionMessage;
import io.belledex.telematica.entities.DevicesWrapper;

import java.util.List;

public interface DeviceRepository {
    a_2<DevicesWrapper> getDevicesSubject();

    l_2<DeviceCollectionMessage> loadDeviceList();

    void clear();

    List<Device> getDeviceList();

    Device getCurrentDevice();

    int getCurrentDevicePosition();

    /**
     * The current device can be set either by object or by its position in getDeviceList().
     */
    void setCurrentDevice(Device currentDevice);

    void setCurrentDevice(int currentDevicePosition);
}
