package io.belledex.telematica.main;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;

/**
 * Build-wide switches of the app. Only demoMode changes at run time (LoginHelper turns it off).
 */
public final class AppConfig {
    public static boolean demoMode = false;

    /**
     * Sent with every registration request (Register.environmentToken).
     */
    public static String environmentToken = "production";

    /**
     * Dialled by the call buttons of the event screen. Read once, on first use of this class, so
     * TelematicaApplication.instance must already be set; it is the number the settings screen
     * calls too.
     */
    public static String supportPhone = TelematicaApplication.instance.getString(R.string.support_param_phone);

    /**
     * true shows the door lock icons, false the guard-mode icons.
     */
    public static boolean guardEnable = true;
    public static boolean heatingEnable = true;
    public static boolean isShowPromos = true;
    /**
     * false: alerts come from v2/InfoEvents and commands toast their progress.
     */
    public static boolean newNotificationSystem = false;
    /**
     * true shows the state time and the refresh button in the car state title.
     */
    public static boolean newStatus = true;
    public static boolean showPenaltyOnSpeedChart = true;
    public static boolean showSupportCall = true;
    /**
     * false: commands go through ApiRequests (v2/Devices/{id}/...), not the deprecated ApiControls.
     */
    public static boolean useNewApiForControls = false;
    public static boolean useTopMenuNextButtonInAuthOfferAgreement = true;

    private AppConfig() {
    }
}
