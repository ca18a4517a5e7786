/*
 * Static holder for the app's AppComponent; getAppComponent returns null until init has been
 * called.
 */
package io.belledex.telematica.thirdparty.dagger;

public class Injector {


    private static AppComponent mAppComponent;


    public static AppComponent getAppComponent() {
        return mAppComponent;
    }


    public static void init(AppComponent appComponent) {
        mAppComponent = appComponent;
    }
}
