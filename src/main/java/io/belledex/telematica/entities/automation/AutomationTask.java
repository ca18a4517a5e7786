/*
 * Automation task settings that can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with the
 * same types, because a Parcel is read back in sequence. CREATOR rebuilds tasks through that
 * constructor, and a copy constructor duplicates all sixteen fields.
 */
package io.belledex.telematica.entities.automation;

import android.os.Parcel;
import android.os.Parcelable;

public class AutomationTask implements Parcelable {
	public float abVoltageThreshold;
	public int cooldownTimeInMinutes;
	public int deviceId;
	public int id;
	public int inactivityPeriodinMinutes;
	public boolean isEnabled;
	public double minABVoltage;
	public double minFuelLevel;
	public String scheduleTime;
	public int serviceId;
	public String serviceName;
	public float temperatureThreshold;
	public String updateDateTime;
	public int utcOffSetInMinutes;
	public String weekDays;
	public AutomationServiceResponce.ServiceCode serviceCode;


	/**
	 * No file descriptors are written, so no special content flags.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(abVoltageThreshold);
		dest.writeInt(cooldownTimeInMinutes);
		dest.writeInt(deviceId);
		dest.writeInt(id);
		dest.writeInt(inactivityPeriodinMinutes);
		// The flag is stored as one byte, 1 for true and 0 for false, and read back as true when
		// nonzero.
		dest.writeByte((byte) (isEnabled ? 1 : 0));
		dest.writeDouble(minABVoltage);
		dest.writeDouble(minFuelLevel);
		dest.writeString(scheduleTime);
		dest.writeInt(serviceId);
		dest.writeString(serviceName);
		dest.writeFloat(temperatureThreshold);
		dest.writeString(updateDateTime);
		dest.writeInt(utcOffSetInMinutes);
		dest.writeString(weekDays);
		// The enum goes in as a Serializable, so the reading side must cast readSerializable back
		// to ServiceCode.
		dest.writeSerializable(serviceCode);
	}

	/**
	 * Factory Android uses to rebuild single tasks and typed arrays from a Parcel.
	 */
	public static final Creator<AutomationTask> CREATOR = new Creator<AutomationTask>() {
		@Override
		public AutomationTask createFromParcel(Parcel in) {
			return new AutomationTask(in);
		}

		@Override
		public AutomationTask[] newArray(int size) {
			return new AutomationTask[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; a field added on one side only,
	 * or at a different position, shifts every later read and yields wrong values.
	 */
	protected AutomationTask(Parcel in) {
		abVoltageThreshold = in.readFloat();
		cooldownTimeInMinutes = in.readInt();
		deviceId = in.readInt();
		id = in.readInt();
		inactivityPeriodinMinutes = in.readInt();
		isEnabled = in.readByte() != 0;
		minABVoltage = in.readDouble();
		minFuelLevel = in.readDouble();
		scheduleTime = in.readString();
		serviceId = in.readInt();
		serviceName = in.readString();
		temperatureThreshold = in.readFloat();
		updateDateTime = in.readString();
		utcOffSetInMinutes = in.readInt();
		weekDays = in.readString();
		serviceCode = (AutomationServiceResponce.ServiceCode) in.readSerializable();
	}

	/**
	 * Field-by-field copy; strings and the enum are shared references, both of immutable types.
	 */
	public AutomationTask(AutomationTask automationTask) {
		this.abVoltageThreshold = automationTask.abVoltageThreshold;
		this.cooldownTimeInMinutes = automationTask.cooldownTimeInMinutes;
		this.deviceId = automationTask.deviceId;
		this.id = automationTask.id;
		this.inactivityPeriodinMinutes = automationTask.inactivityPeriodinMinutes;
		this.isEnabled = automationTask.isEnabled;
		this.minABVoltage = automationTask.minABVoltage;
		this.minFuelLevel = automationTask.minFuelLevel;
		this.scheduleTime = automationTask.scheduleTime;
		this.serviceId = automationTask.serviceId;
		this.serviceName = automationTask.serviceName;
		this.temperatureThreshold = automationTask.temperatureThreshold;
		this.updateDateTime = automationTask.updateDateTime;
		this.utcOffSetInMinutes = automationTask.utcOffSetInMinutes;
		this.weekDays = automationTask.weekDays;
		this.serviceCode = automationTask.serviceCode;
	}
}
