/*
 * Builds a comma-separated list of preferred language tags once: the system locales first, then
 * the app's current_language resource, then ru unless that resource is ru. The system tags come
 * from the full locale list on API 24+, from the default locale's tag on 21+, or from its bare
 * language code on earlier versions.
 */
package io.belledex.telematica.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;

import java.util.Locale;

public class Locales {

    /**
     * Built when the class is first used, from TelematicaApplication.instance, which must be set
     * by then.
     */
    public static final Locales instance = new Locales(TelematicaApplication.instance);

    public final String languageTags;

    private Locales(Context context) {
        String tags;
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.N) {
            tags = getLanguageTags24();
        } else if (version >= Build.VERSION_CODES.LOLLIPOP) {
            tags = getLanguageTags21();
        } else {
            tags = getLanguageTagsPre21();
        }

        String language = context.getString(R.string.current_language);
        tags += "," + language;

        if (!language.equals("ru")) tags += ",ru";
        languageTags = tags;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private String getLanguageTags21() {
        return Locale.getDefault().toLanguageTag();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private String getLanguageTags24() {
        return LocaleList.getDefault().toLanguageTags();
    }

    private String getLanguageTagsPre21() {
        return Locale.getDefault().getLanguage();
    }

}
