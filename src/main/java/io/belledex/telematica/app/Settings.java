/*
 * Static helpers over app preferences: tokens, user id, locale and push token live in the default
 * SharedPreferences, the map provider choice is a string preference given a default on first run,
 * and each device's car color is kept in a separate private file keyed by device id. The car icons
 * for the current device are cached in a static field; updateCarColorMetta refreshes it and posts
 * a CarColorChangeEvent on the default EventBus so listeners can redraw.
 */
package io.belledex.telematica.app;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.CarColorsListAdapter;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.events.CarColorChangeEvent;

import org.greenrobot.eventbus.EventBus;

public final class Settings {

    /**
     * Name of the private preferences file holding one int per device.
     */
    private static final String PREF_SECTION_FOR_SAVE_CAR_COLORS = "pref_section_for_save_car_colors";

    private static final String AccessTokenPref = "AccessToken";
    private static final String RefreshTokenPref = "RefreshToken";
    private static final String UserIdPref = "UserId";
    private static final String LocalePref = "Locale";
    private static final String PushTokenPref = "PushToken";

    /**
     * Marks that initUseMapboxPref has written its default, so a later user choice is not
     * overwritten.
     */
    private static final String UseMapboxInitialized = "UseMapboxInitialized";

    /**
     * Process-wide cache for the current device; while it is null the getters return the default
     * drawables.
     */
    private static CarColorsListAdapter.CarColorMeta savedCurrentCarColorMetta;

    /**
     * The preference holds "0" or "1" as a string; a missing value reads as "0", so Mapbox is off
     * until a value is stored.
     */
    public static boolean doUseMapbox(Context context) {
        String pref = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.preference_maps), "0");
        return "1".equals(pref);
    }

    /**
     * The key is the device id in decimal, e.g. device 17 uses "17"; 0 is returned when no color
     * was chosen.
     */
    public static int getChoosedCarColorId(Context context, int deviceId) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_SECTION_FOR_SAVE_CAR_COLORS, Context.MODE_PRIVATE);
        return prefs.getInt(deviceId + "", 0);
    }

    public static int getCurrentCarColorOff() {
        return savedCurrentCarColorMetta != null
                ? savedCurrentCarColorMetta.imageResOff
                : R.drawable.carstate_car_map_off;
    }

    public static int getCurrentCarColorOn() {
        return savedCurrentCarColorMetta != null
                ? savedCurrentCarColorMetta.imageResOn
                : R.drawable.carstate_car_map_on;
    }

    /**
     * Runs once: when current_language is "ru" the default is "0", otherwise "1", and the flag is
     * set in the same edit. The value is written as a string because doUseMapbox reads it with
     * getString, which throws ClassCastException for a stored int.
     */
    static void initUseMapboxPref(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean initialized = sharedPreferences.getBoolean(UseMapboxInitialized, false);
        if (!initialized) {
            String key = context.getString(R.string.preference_maps);
            boolean ru = "ru".equals(context.getString(R.string.current_language));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, Integer.toString(ru ? 0 : 1));
            editor.putBoolean(UseMapboxInitialized, true);
            editor.apply();
        }
    }

    public static String loadAccessToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(AccessTokenPref, null);
    }

    public static String loadLocale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LocalePref, null);
    }

    public static String loadPushToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PushTokenPref, null);
    }

    public static String loadRefreshToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(RefreshTokenPref, null);
    }

    /**
     * 0 when no user id was saved.
     */
    public static int loadUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(UserIdPref, 0);
    }

    private static void onCarColorChanged() {
        EventBus.getDefault().post(new CarColorChangeEvent());
    }

    public static void saveAccessToken(Context context, String token) {
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEdit.putString(AccessTokenPref, token);
        prefEdit.apply();
    }

    /**
     * apply updates the in-memory value at once, so the refresh below already reads the new color.
     * The cache is rebuilt for the current device, so saving another device's color leaves the
     * icons unchanged but still posts the event.
     */
    public static void saveChoosedCarColor(Context context, int deviceId, int colorResId) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_SECTION_FOR_SAVE_CAR_COLORS, Context.MODE_PRIVATE);
        prefs.edit().putInt(deviceId + "", colorResId).apply();
        updateCarColorMetta(context);
    }

    public static void saveLocale(Context context, String token) {
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEdit.putString(LocalePref, token);
        prefEdit.apply();
    }

    public static void savePushToken(Context context, String token) {
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEdit.putString(PushTokenPref, token);
        prefEdit.apply();
    }

    public static void saveRefreshToken(Context context, String token) {
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEdit.putString(RefreshTokenPref, token);
        prefEdit.apply();
    }

    public static void saveUserId(Context context, int userId) {
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEdit.putInt(UserIdPref, userId);
        prefEdit.apply();
    }

    /**
     * Reads the current device id from DevicePreferences, looks up its saved color id, caches the
     * matching meta and only then notifies subscribers, so handlers see the new icons.
     */
    public static void updateCarColorMetta(Context context) {
        int deviceId = new DevicePreferences(context).getCurrentDeviceId();
        int colorResId = getChoosedCarColorId(context, deviceId);
        savedCurrentCarColorMetta = CarColorsListAdapter.getCurrentMettaById(colorResId);
        onCarColorChanged();
    }

}
