/*
 * Instance wrapper over the default SharedPreferences for the PIN, its fingerprint status, the
 * last foreground time, the offer agreement flag and the access token. Every write uses apply,
 * which updates the in-memory values at once and writes to disk in the background, so a read right
 * after a save sees the new value.
 */
package io.belledex.telematica.app;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import io.belledex.telematica.entities.PinStatus;

public class Preferences {

    private static final String LastForegroundTime = "foregroundTime";
    private static final String FingerprintPref = "fingerprint";
    private static final String PinPref = "currentPin";
    private static final String OfferAgreementPref = "offerAgreement";
    /**
     * Same key and file as Settings.AccessTokenPref, so loadAccessToken here and
     * Settings.saveAccessToken share one value.
     */
    private static final String AccessTokenPref = "AccessToken";

    private final Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    public void deletePin() {
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEdit.remove(PinPref);
        prefEdit.apply();
    }

    public boolean getOfferAgreementState() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(OfferAgreementPref, false);
    }

    public String loadAccessToken() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(AccessTokenPref, null);
    }

    /**
     * 0 when never saved; BaseActivity treats 0 as no recorded time.
     */
    public Long loadForegroundTime() {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(LastForegroundTime, 0L);
    }

    /**
     * null means no PIN is set; deletePin restores that state.
     */
    public String loadPin() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PinPref, null);
    }

    /**
     * The stored int is an ordinal into PinStatus.values(); with nothing saved it is 0, the first
     * constant. It must stay below the number of constants, and reordering PinStatus changes what
     * stored values mean.
     */
    public PinStatus loadPinStatus() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        int fingerprint = settings.getInt(FingerprintPref, 0);
        return PinStatus.values()[fingerprint];
    }

    /**
     * Stores the ordinal, which loadPinStatus turns back into the constant.
     */
    public void saveFingerprint(PinStatus pinStatus) {
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEdit.putInt(FingerprintPref, pinStatus.ordinal());
        prefEdit.apply();
    }

    public void saveForegroundTime(long value) {
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEdit.putLong(LastForegroundTime, value);
        prefEdit.apply();
    }

    public void saveOfferAgreementState(boolean value) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        preferences.putBoolean(OfferAgreementPref, value);
        preferences.apply();
    }

    public void savePin(String pin) {
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEdit.putString(PinPref, pin);
        prefEdit.apply();
    }

}
