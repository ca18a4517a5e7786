package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Travels both as Serializable and as Parcelable; the parcel layout is defined by writeToParcel
 * and Device(Parcel).
 */
public final class Device implements Serializable, Parcelable {
    /**
     * Device Id
     **/
    public int id;
    /**
     * Device Name
     **/
    public String name;
    /**
     * 'True' if the device supports autorun
     **/
    public boolean canAutorun;
    /**
     * 'True' if the device supports autorun stopping
     **/
    public boolean canAutorunStop;
    /**
     * 'True' if the device supports service mode
     **/
    public boolean canServiceMode;
    /**
     * 'True' if the device supports locking doors
     **/
    public boolean canLockDoors;
    /**
     * 'True' if the device supports locking trunk
     **/
    public boolean canLockTrunk;
    /**
     * 'True' if the device supports guard mode
     **/
    public boolean canGuardMode;
    /**
     * 'True' if the device supports CAN odometer
     **/
    public boolean canCANOdometer;
    /**
     * Fuel tank capacity
     **/
    public float fuelTankCapacity;
    /**
     * Fuel consumption
     **/
    public float fuelConsumption;
    /**
     * Indicates has user access to modify
     **/
    public boolean canManage;
    /**
     * Indicates has user the access to view data of vehicle
     **/
    public boolean canView;
    /**
     * Indicates the user is the owner of the device
     **/
    public boolean isOwner;
    /**
     * Indicates if will receive the fuel level
     **/
    public boolean provideFuelLevel;
    /**
     * Fuel cost currency code
     **/
    public String fuelCurrency;
    /**
     * UTC time offset in minutes
     **/
    @SerializedName(value = "utcOffsetInMinutes")
    public int utcTimeOffsetInMinutes;
    /**
     * Device supports autorun engine delay
     **/
    public boolean supportAutorunEngineDelay;
    /**
     * Device autorun engine delay
     **/
    public int autorunEngineDelayInSeconds;
    /**
     * Mapped through the SerializedName values on UnitClass, not through enum ordinals.
     */
    public UnitClass unitClassId;
    /**
     * Webasto support
     **/
    public boolean canWebasto;
    public int webastoPeriodInSeconds;
    /**
     * Package id
     **/
    public int packageId;
    /**
     * Temperature unit id
     **/
    public int temperatureUnitId;
    /**
     * 'True' if the device supports backlight
     **/
    public boolean canBacklight;
    /**
     * Additional flags of device
     **/
    public Map<String, Boolean> flags;

    /**
     * Leaves every field at its Java default: 0, 0.0, false or null.
     */
    public Device() {}

    //region CREATOR
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in Device(Parcel) field for field. canLockTrunk
        // goes after canCANOdometer, not where it is declared, so moving one side alone shifts
        // every later field.
        dest.writeInt(id);
        dest.writeString(name);
        // Each boolean takes one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (canAutorun ? 1 : 0));
        dest.writeByte((byte) (canAutorunStop ? 1 : 0));
        dest.writeByte((byte) (canServiceMode ? 1 : 0));
        dest.writeByte((byte) (canLockDoors ? 1 : 0));
        dest.writeByte((byte) (canGuardMode ? 1 : 0));
        dest.writeByte((byte) (canCANOdometer ? 1 : 0));
        dest.writeByte((byte) (canLockTrunk ? 1 : 0));
        dest.writeFloat(fuelTankCapacity);
        dest.writeByte((byte) (isOwner ? 1 : 0));
        dest.writeByte((byte) (canManage ? 1 : 0));
        dest.writeByte((byte) (provideFuelLevel ? 1 : 0));
        dest.writeByte((byte) (canView ? 1 : 0));
        dest.writeFloat(fuelConsumption);
        dest.writeString(fuelCurrency);
        dest.writeInt(utcTimeOffsetInMinutes);
        dest.writeByte((byte) (supportAutorunEngineDelay ? 1 : 0));
        dest.writeInt(autorunEngineDelayInSeconds);
        dest.writeByte((byte) (canWebasto ? 1 : 0));
        dest.writeInt(webastoPeriodInSeconds);
        dest.writeInt(packageId);
        dest.writeInt(temperatureUnitId);
        dest.writeByte((byte) (canBacklight ? 1 : 0));
        dest.writeSerializable(unitClassId);
        // A null flags map is written as an empty HashMap, so flags is never null after a round
        // trip. Copying into a HashMap also keeps the written object serializable whatever Map
        // implementation was set.
        dest.writeSerializable(this.flags != null ? new HashMap<>(this.flags) : new HashMap<String, Boolean>());
    }

    /**
     * Reads in exactly the order writeToParcel writes; any nonzero byte counts as true.
     */
    protected Device(Parcel in) {
        id = in.readInt();
        name = in.readString();
        canAutorun = in.readByte() != 0;
        canAutorunStop = in.readByte() != 0;
        canServiceMode = in.readByte() != 0;
        canLockDoors = in.readByte() != 0;
        canGuardMode = in.readByte() != 0;
        canCANOdometer = in.readByte() != 0;
        canLockTrunk = in.readByte() != 0;
        fuelTankCapacity = in.readFloat();
        isOwner = in.readByte() != 0;
        canManage = in.readByte() != 0;
        provideFuelLevel = in.readByte() != 0;
        canView = in.readByte() != 0;
        fuelConsumption = in.readFloat();
        fuelCurrency = in.readString();
        utcTimeOffsetInMinutes = in.readInt();
        supportAutorunEngineDelay = in.readByte() != 0;
        autorunEngineDelayInSeconds = in.readInt();
        canWebasto = in.readByte() != 0;
        webastoPeriodInSeconds = in.readInt();
        packageId = in.readInt();
        temperatureUnitId = in.readInt();
        canBacklight = in.readByte() != 0;
        unitClassId = (UnitClass) in.readSerializable();
        // Unchecked cast; writeToParcel always writes a HashMap<String, Boolean> in this slot.
        flags = (Map<String, Boolean>) in.readSerializable();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild Device objects and arrays from a Parcel.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            // Returns an array of null slots to be filled by the caller.
            return new Device[size];
        }
    };
    //endregion

    public enum UnitClass {
        /**
         * Telematic maps to "1" and Beacon to "2", not to their ordinals 0 and 1.
         */
        @SerializedName(value = "1")
        Telematic,

        @SerializedName(value = "2")
        Beacon
    }
}
