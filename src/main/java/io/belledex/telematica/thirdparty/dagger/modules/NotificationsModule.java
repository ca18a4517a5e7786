/*
 * Assembles the notification pieces: a storage object, preferences bound to a Context, a Retrofit
 * NotificationApi, and a NotificationManager that combines those three with DevicePreferences.
 * Because the manager takes the other objects as arguments, they must exist before it can be
 * built. Each method constructs a new object on every call.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.data.api.NotificationApi;
import io.belledex.telematica.data.managers.NotificationManager;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.data.preferences.NotificationPreferences;
import io.belledex.telematica.data.storage.NotificationsStorage;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationsModule {

    NotificationsStorage provideNotificationStorage() {
        return new NotificationsStorage();
    }

    NotificationPreferences provideNotificationPreferences(Context context) {
        return new NotificationPreferences(context);
    }

    /**
     * The base URL is read through the static TelematicaApplication.instance rather than an
     * injected Context, so calling this before that field is set throws NullPointerException. The
     * url_sound string must end in "/" for Retrofit to accept it. Only the RxJava 2 adapter is
     * registered here.
     */
    NotificationApi provideNotificationApi(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(TelematicaApplication.instance.getString(R.string.url_sound))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .build()
                .create(NotificationApi.class);
    }

    NotificationManager provideNotificationManager(NotificationApi notificationApi, NotificationsStorage notificationsStorage, NotificationPreferences notificationPreferences, DevicePreferences devicePreferences) {
        return new NotificationManager(notificationApi, notificationsStorage, notificationPreferences, devicePreferences);
    }
}
