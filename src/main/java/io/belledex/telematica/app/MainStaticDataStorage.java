/*
 * Holder of app-wide loaded data: orders, devices, profile, the selected device, the Retrofit
 * calls that load orders and devices, and whether the PIN was accepted. All fields are public and
 * callers read and write them directly.
 */
package io.belledex.telematica.app;

import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceCollectionMessage;
import io.belledex.telematica.entities.Order;
import io.belledex.telematica.entities.OrdersCollectionMessage;
import io.belledex.telematica.entities.Profile;

import java.util.List;

import retrofit2.Call;

public class MainStaticDataStorage {

    public Call<OrdersCollectionMessage> mLoadOrdersCall;
    public Call<DeviceCollectionMessage> mLoadDevicesCall;

    public boolean pinAuthorized = false;

    public List<Order> mOrders;
    public Device[] mDevices;
    public Profile mProfile;

    public Device mCurrentDevice;

}
