/*
 * Holds the Context passed at construction and builds helpers from it. provideContext and
 * providePreferences use the stored Context, while provideBiometricManager and provideCryptoHelper
 * take a Context argument instead.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricManager;

import com.google.gson.Gson;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.auth.pin.CryptoHelper;
import io.belledex.telematica.entities.AuthStorage;

import java.util.concurrent.Executor;

public class ContextModule {

    private Context mContext;

    public ContextModule(Context context) {
        this.mContext = context;
    }

    Context provideContext() {
        return mContext;
    }

    AuthStorage provideAuthStorage() {
        return new AuthStorage();
    }

    Preferences providePreferences() {
        return new Preferences(mContext);
    }

    /**
     * Each call creates a new Handler on the main looper and returns its post method as the
     * Executor. As a result, execute queues the Runnable on the main thread and never runs it
     * inline, even when called from that thread, and post's boolean result is dropped.
     */
    Executor provideMainThreadExecutor() {
        // Simple main thread executor that posts tasks to the main thread by using handler
        return (new Handler(Looper.getMainLooper()))::post;
    }

    BiometricManager provideBiometricManager(Context context) {
        return BiometricManager.from(context);
    }

    CryptoHelper provideCryptoHelper(Context context){
        return new CryptoHelper(context);
    }

    Gson proovedeGson(){
        return new Gson();
    }
}
