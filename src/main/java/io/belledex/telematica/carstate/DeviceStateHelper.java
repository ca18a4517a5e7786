/*
 * Maps a car's reported state to the icons, colors and texts the car-state screens show, and
 * converts battery voltage into a charge percentage. Percentage-like inputs are first clamped to
 * 0..100 by adjustPercents. They are then matched against threshold tables whose rows hold a
 * threshold, an icon and its shadow icon, and the first row whose threshold is at or above the
 * value wins. The color, text and background getters all go through getRes, which picks one Res
 * entry from the state, so they agree with each other for the same state at the same moment. The
 * StatusState builders pick an icon pair and a label from single flags of the state.
 */
package io.belledex.telematica.carstate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.panel.StatusState;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.main.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DeviceStateHelper {

    /**
     * Lowest percentage the UI shows for battery charge; it is also the threshold of the second
     * battery table row.
     */
    private static final int MIN_UI_BATTERY_CHARGE_PERCENTS = 10;

    /**
     * Rows are {upper threshold, icon, shadow icon}, sorted ascending. A clamped value picks the
     * first row whose threshold is not below it, so 0..10 shows the low pair, 11..30 medium and
     * 31..100 good.
     */
    private static final int[][] BATTERY_CHARGE_DRAWABLES = {
            {0, R.drawable.battery_status_low, R.drawable.battery_status_low_shadow},
            {MIN_UI_BATTERY_CHARGE_PERCENTS, R.drawable.battery_status_low, R.drawable.battery_status_low_shadow},
            {30, R.drawable.battery_status_medium, R.drawable.battery_status_medium_shadow},
            {100, R.drawable.battery_status_good, R.drawable.battery_status_good_shadow}
    };

    /**
     * Same row layout as the battery table: fuel 0..10 gives the low pair, 11..25 medium and
     * 26..100 good.
     */
    private static final int[][] FUEL_LEVEL_DRAWABLES = {
            {0, R.drawable.gaz_level_low, R.drawable.gaz_level_low_shadow},
            {10, R.drawable.gaz_level_low, R.drawable.gaz_level_low_shadow},
            {25, R.drawable.gaz_level_medium, R.drawable.gaz_level_medium_medium_shadow},
            {100, R.drawable.gaz_level_good, R.drawable.gaz_level_good_shadow}
    };

    /**
     * Temperature rows: 0..37 low, 38..72 good, 73..100 high. The input is clamped to 0..100
     * before matching, so negative readings show low and anything above 100 shows high.
     */
    private static final int[][] TEMP_LEVEL_DRAWABLES = {
            {0, R.drawable.temperature_indicator_low, R.drawable.temperature_indicator_low_shadow},
            {37, R.drawable.temperature_indicator_low, R.drawable.temperature_indicator_low_shadow},
            {72, R.drawable.temperature_indicator_good, R.drawable.temperature_indicator_good_shadow},
            {100, R.drawable.temperature_indicator_high, R.drawable.temperature_indicator_high_shadow}
    };
    /**
     * Millivolt readings for 0%, 10%, ..., 100% charge, one entry per 10 percent step. It must
     * stay ascending, because getBatteryChargePercents scans it in order and interpolates between
     * neighbours.
     */
    private static final int[] BATTERY_VOLTAGE_GRADES = {10500, 11310, 11580, 11750, 11900, 12060, 12200, 12320, 12420, 12500, 12600};

    /**
     * Clamps to 0..100 and then raises anything below 10 to 10, e.g. -5 and 3 both give 10 and 150
     * gives 100.
     */
    public static int adjustBatteryChargePercentsForUi(int percents) {
        return Math.max(MIN_UI_BATTERY_CHARGE_PERCENTS, adjustPercents(percents));
    }

    /**
     * Clamps into 0..100. The table lookups rely on this, so the last row, whose threshold is 100,
     * always matches.
     */
    private static int adjustPercents(int percents) {
        return Math.max(0, Math.min(100, percents));
    }

    /**
     * Depending on AppConfig.guardEnable, the result describes either the central lock (open or
     * closed) or guard mode (off or on). Only a known state with centralLockOn false gives the
     * open/off variant; a null state falls through to the closed/on variant. The flag is read
     * once, so all three resources come from the same branch.
     */
    public static synchronized StatusState doorsIcon(DeviceState deviceState) {
        boolean guardEnable = AppConfig.guardEnable;
        if (deviceState != null && !deviceState.centralLockOn) {
            return new StatusState(guardEnable ? R.drawable.ic_status_lock_open : R.drawable.ic_status_guard_mode_off,
                    guardEnable ? R.drawable.big_centra_lock_open : R.drawable.ic_big_guard_mode_off,
                    guardEnable ? R.string.status_doors_on : R.string.status_guard_off);
        }
        return new StatusState(guardEnable ? R.drawable.ic_status_lock_closed : R.drawable.ic_status_guard_mode_on,
                guardEnable ? R.drawable.big_central_lock_locked : R.drawable.ic_big_guard_mode,
                guardEnable ? R.string.status_doors_off : R.string.status_guard_on);
    }

    /**
     * A null state and ignition off give the same off icons and label; only ignitionOn true shows
     * the on variant.
     */
    public static synchronized StatusState engineIcon(DeviceState deviceState) {
        if (deviceState == null) {
            return new StatusState(R.drawable.ic_status_ingition_off, R.drawable.ic_big_ignition_off, R.string.status_engine_of);
        }
        if (deviceState.ignitionOn) {
            return new StatusState(R.drawable.ic_status_ingition_on, R.drawable.ic_big_ignition_on, R.string.status_engine_on);
        }
        return new StatusState(R.drawable.ic_status_ingition_off, R.drawable.ic_big_ignition_off, R.string.status_engine_of);
    }

    /**
     * Returns (icon, shadow) for the clamped percentage. For example, 20 skips the 0 and 10 rows
     * and matches the 30 row, giving the medium pair. Clamping caps the value at 100 and the last
     * row's threshold is 100, so the null return is not reached with this table.
     */
    public static Pair<Drawable, Drawable> getBatteryChargeDrawable(final Context context, final int percents) {
        int percents1 = adjustPercents(percents);
        for (int[] levelGrades : BATTERY_CHARGE_DRAWABLES) {
            if (percents1 <= levelGrades[0]) {
                return new Pair<>(context.getResources().getDrawable(levelGrades[1]),
                        context.getResources().getDrawable(levelGrades[2]));
            }
        }
        return null;
    }

    /**
     * Finds the first grade above the reading, then interpolates linearly inside that 10 percent
     * band. Example: 12000 mV passes five grades (gradeIdx 5), so the band is 11900..12060 with
     * base 40 percent; the ratio 100/160 = 0.625 adds 6, giving 46 percent. Readings below 10500
     * give 0 and readings at or above 12600 give 100, because the low and high indexes then
     * coincide and no interpolation happens.
     */
    public static int getBatteryChargePercents(final int batteryChargeVoltageMillivolts) {
        int gradeIdx = 0;
        for (int grade : BATTERY_VOLTAGE_GRADES) {
            if (batteryChargeVoltageMillivolts < grade) {
                break;
            }
            gradeIdx++;
        }
        // Both indexes are clamped into the table, so readings below the first grade or at or
        // above the last grade do not index outside it.
        int gradeIdxLow = Math.max(0, gradeIdx - 1);
        int gradeIdxHigh = Math.min(gradeIdx, BATTERY_VOLTAGE_GRADES.length - 1);
        int percentsLow = 10 * gradeIdxLow;
        if (gradeIdxLow < gradeIdxHigh) {
            int voltageLow = BATTERY_VOLTAGE_GRADES[gradeIdxLow];
            int voltageHigh = BATTERY_VOLTAGE_GRADES[gradeIdxHigh];
            float ratio = ((float) (batteryChargeVoltageMillivolts - voltageLow)) / ((float) (voltageHigh - voltageLow));
            // The cast truncates toward zero: a ratio of 0.99 still adds 9, not 10.
            percentsLow += (int) (10 * ratio);
        }
        return adjustPercents(percentsLow);
    }

    /**
     * Converts the grade voltages to volts in table order, e.g. 10500 becomes 10.5, giving one
     * label per 10 percent step.
     */
    public static List<Float> getBatteryTitles() {
        List<Float> titles = new ArrayList<>();
        for (int gradeValue : BATTERY_VOLTAGE_GRADES) {
            titles.add(gradeValue / 1000.0F);
        }
        return titles;
    }

    /**
     * Resource id 0 gives color value 0 without a lookup; the Null, Offline and Online entries of
     * Res rely on this for their text color.
     */
    private static int getColor(Context context, int colorResource) {
        return (colorResource == 0) ? 0 : ContextCompat.getColor(context, colorResource);
    }

    /**
     * Same lookup as for the battery, against the fuel thresholds; e.g. 20 matches the 25 row and
     * gives the medium pair.
     */
    public static Pair<Drawable, Drawable> getFuelLevelDrawable(final Context context, final int percents) {
        int batteryChargeInPercents = adjustPercents(percents);
        for (int[] levelGrades : FUEL_LEVEL_DRAWABLES) {
            if (batteryChargeInPercents <= levelGrades[0]) {
                return new Pair<>(context.getResources().getDrawable(levelGrades[1]),
                        context.getResources().getDrawable(levelGrades[2]));
            }
        }
        return null;
    }

    public static int getPulsarColor(Context context, DeviceState deviceState) {
        return getColor(context, getRes(context, deviceState).pulsarColor);
    }

    /**
     * Priority order: null state, then offline (no report in the last day), then service, then
     * guard, then plain online. Service wins when both serviceOn and guardOn are set. The null
     * check must come first because isCarOnline dereferences the state.
     */
    private static Res getRes(Context context, DeviceState deviceState) {
        if (deviceState == null) {
            return Res.Null;
        }
        if (!isCarOnline(context, deviceState)) {
            return Res.Offline;
        }
        if (deviceState.serviceOn) {
            return Res.Service;
        }
        if (deviceState.guardOn) {
            return Res.Guard;
        }
        return Res.Online;
    }

    /**
     * Resource id 0 gives null without a lookup, so modeText returns null for the Null, Offline
     * and Online entries.
     */
    private static String getString(Context context, int stringResource) {
        return (stringResource == 0) ? null : context.getString(stringResource);
    }

    /**
     * The value is clamped to 0..100 and matched like the percentage tables; e.g. 50 matches the
     * 72 row and gives the good pair.
     */
    public static Pair<Drawable, Drawable> getTemperatureDrawables(final Context context, final int temperature) {
        int temp = adjustPercents(temperature);
        for (int[] tempDrawable : TEMP_LEVEL_DRAWABLES) {
            if (temp <= tempDrawable[0]) {
                return new Pair<>(context.getResources().getDrawable(tempDrawable[1]),
                        context.getResources().getDrawable(tempDrawable[2]));
            }
        }
        return null;
    }

    public static int innerCircleColor(Context context, DeviceState deviceState) {
        return getColor(context, getRes(context, deviceState).innerColor);
    }

    /**
     * occurrenceTime is treated as seconds and scaled to milliseconds. The car counts as online
     * while that moment plus 24 hours is still in the future. The state must be non-null.
     */
    public static boolean isCarOnline(Context context, DeviceState deviceState) {
        return (deviceState.occurrenceTime * 1000L) + TimeUnit.DAYS.toMillis(1) > System.currentTimeMillis();
    }

    static int modeColor(Context context, DeviceState deviceState) {
        return getColor(context, getRes(context, deviceState).stateTextColor);
    }

    /**
     * A null state or RSSI 90 gives the no-data icons. Other values are banded: up to 6 is level
     * 0, 7..10 level 1, 11..13 level 2, 14..15 level 3 and 16..31 level 4. isMain picks between
     * the two small icon sets and is unboxed, so it must not be null.
     */
    public static synchronized StatusState modeSignalLevel(DeviceState deviceState, Boolean isMain) {
        if (deviceState != null && deviceState.gsmQualityRSSI != 90) {
            if (deviceState.gsmQualityRSSI <= 6) {
                return new StatusState(isMain ? R.drawable.ic_signal_status_level_0 : R.drawable.ic_signal_level_0,
                        R.drawable.ic_big_connection_0, R.string.status_signal_gone);
            } else if (deviceState.gsmQualityRSSI <= 10) {
                return new StatusState(isMain ? R.drawable.ic_signal_status_level_1 : R.drawable.ic_signal_level_1,
                        R.drawable.ic_big_connection_1, R.string.status_signal_low);
            } else if (deviceState.gsmQualityRSSI <= 13) {
                return new StatusState(isMain ? R.drawable.ic_signal_status_level_2 : R.drawable.ic_signal_level_2,
                        R.drawable.ic_big_connection_2, R.string.status_signal_low);
            } else if (deviceState.gsmQualityRSSI <= 15) {
                return new StatusState(isMain ? R.drawable.ic_signal_status_level_3 : R.drawable.ic_signal_level_3,
                        R.drawable.ic_big_connection_3, R.string.status_signal_normal);
            } else if (deviceState.gsmQualityRSSI <= 31) {
                return new StatusState(isMain ? R.drawable.ic_signal_status_level_4 : R.drawable.ic_signal_level_4,
                        R.drawable.ic_big_connection_4, R.string.status_signal_normal);
            }
            // Values above 31, other than 90, are shown as no signal.
            return new StatusState(isMain ? R.drawable.ic_signal_status_level_0 : R.drawable.ic_signal_level_0,
                    R.drawable.ic_big_connection_0, R.string.status_signal_gone);
        }
        return new StatusState(isMain ? R.drawable.ic_signal_status_level_uncertain : R.drawable.ic_signal_level_loading,
                R.drawable.ic_big_signal_no_data, R.string.status_signal_gone);
    }

    static String modeText(Context context, DeviceState deviceState) {
        return getString(context, getRes(context, deviceState).stateText);
    }

    /**
     * Returns the raw drawable id without resolving it; it is 0 for the null, offline and online
     * states, which have no background.
     */
    public static int modeTextBackground(Context context, DeviceState deviceState) {
        return getRes(context, deviceState).backgroundImageResId;
    }

    public static int outerCircleColor(Context context, DeviceState deviceState) {
        return getColor(context, getRes(context, deviceState).outerColor);
    }

    /**
     * A null state, or a state with neither flag set, shows guard off. serviceOn takes priority
     * over guardOn, matching the order in getRes.
     */
    public static synchronized StatusState serviceIcon(DeviceState deviceState) {
        if (deviceState == null) {
            return new StatusState(R.drawable.ic_status_guard_mode_off, R.drawable.ic_big_guard_mode_off, R.string.status_guard_off);
        }
        if (deviceState.serviceOn) {
            return new StatusState(R.drawable.ic_status_service_mode, R.drawable.ic_big_service_on, R.string.status_service_on);
        }
        if (deviceState.guardOn) {
            return new StatusState(R.drawable.ic_status_guard_mode_on, R.drawable.ic_big_guard_mode, R.string.status_guard_on);
        }
        return new StatusState(R.drawable.ic_status_guard_mode_off, R.drawable.ic_big_guard_mode_off, R.string.status_guard_off);
    }

    /**
     * A null state and webastoOn false give the same off resources.
     */
    public static synchronized StatusState webastoIcon(DeviceState deviceState) {
        if (deviceState == null) {
            return new StatusState(R.drawable.ic_status_heat_off, R.drawable.ic_big_heater_off, R.string.status_webasto_of);
        }
        if (deviceState.webastoOn) {
            return new StatusState(R.drawable.ic_status_heat_on, R.drawable.ic_big_heater_on, R.string.status_webasto_on);
        }
        return new StatusState(R.drawable.ic_status_heat_off, R.drawable.ic_big_heater_off, R.string.status_webasto_of);
    }

    public static float getBatteryChargeVolts(int batteryChargeVoltageMillivolts) {
        return batteryChargeVoltageMillivolts / 1000.0F;
    }

    /**
     * Per-mode resource ids in constructor order: text, text color, inner circle, outer circle,
     * pulsar color and background drawable. 0 means none and is turned into 0 or null by getColor
     * and getString.
     */
    private enum Res {
        Null(0, 0, 0, 0, 0, 0),
        /**
         * Offline and Online have no text or background, only circle and pulsar colors; the inner
         * circle color also serves as the pulsar color.
         */
        Offline(0, 0, R.color.carcontrol_offline_inner_circle, R.color.carcontrol_offline_outer_circle,
                R.color.carcontrol_offline_inner_circle, 0),
        Online(0, 0, R.color.carcontrol_inner_circle, R.color.carcontrol_outer_circle, R.color.carcontrol_inner_circle, 0),
        Guard(R.string.carcontrol_guard, R.color.carcontrol_guard, R.color.carcontrol_guard_inner_circle, R.color.carcontrol_guard_outer_circle,
                R.color.carcontrol_guard, R.drawable.carcontrol_status_bg_guard),

        Service(R.string.carcontrol_service, R.color.carcontrol_service, R.color.carcontrol_service_inner_circle, R.color.carcontrol_service_outer_circle,
                R.color.carcontrol_service, R.drawable.carcontrol_status_bg_service);

        final int stateText;
        final int stateTextColor;
        final int innerColor;
        final int outerColor;
        final int pulsarColor;
        final int backgroundImageResId;

        Res(int stateText, int stateTextColor, int innerColor, int outerColor, int pulsarColor, int backgroundImageResId) {
            this.stateText = stateText;
            this.stateTextColor = stateTextColor;
            this.innerColor = innerColor;
            this.outerColor = outerColor;
            this.pulsarColor = pulsarColor;
            this.backgroundImageResId = backgroundImageResId;
        }
    }
}
