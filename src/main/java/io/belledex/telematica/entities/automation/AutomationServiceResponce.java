/*
 * Automation service description read from JSON: id, name, enabled flag, inactivity period,
 * optional voltage and fuel minimums, and a service code.
 */
package io.belledex.telematica.entities.automation;

import com.google.gson.annotations.SerializedName;

import io.belledex.telematica.R;

public class AutomationServiceResponce {
    public int inactivityPeriodInMinutes;
    public boolean isEnabled;
    /**
     * Boxed Float, so an absent value stays null instead of becoming 0.
     */
    public Float minABVoltage;
    public Float minFuelLevel;
    public ServiceCode serviceCode;
    public int serviceId;
    public String serviceName;

    /**
     * Each code is read from its own name and carries a layout resource id.
     */
    public enum ServiceCode {
        @SerializedName("LOW_TEMPERATURE")
        LOW_TEMPERATURE(R.layout.carstate_auto_temp_item),
        @SerializedName("LOW_VOLTAGE")
        LOW_VOLTAGE(R.layout.carstate_auto_battery_item),
        @SerializedName("SCHEDULE_ENGINE")
        SCHEDULE_ENGINE(R.layout.carstate_auto_time_engine_item),
        @SerializedName("SCHEDULE_WEBASTO")
        SCHEDULE_WEBASTO(R.layout.carstate_auto_time_heater_item);

        public int layoutId;

        ServiceCode(int layoutId) {
            this.layoutId = layoutId;
        }
    }
}
