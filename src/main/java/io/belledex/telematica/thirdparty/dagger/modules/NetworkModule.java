/*
 * Builds the app's Retrofit service interfaces and the OkHttpClient they can run on. Each service
 * method reads a base URL from a string resource, attaches an HTTP client, call adapters and a
 * Gson converter, and returns a proxy for one interface. Every call creates a new Retrofit
 * instance, so any sharing has to be arranged by whoever calls these methods. ApiRequests,
 * ApiControls and AutoCatalogApi run on the OkHttpClient passed in. AuthRequest takes its client
 * from LanguageHttpClient instead.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.Event;
import io.belledex.telematica.entities.InfoEvent;
import io.belledex.telematica.entities.Report;
import io.belledex.telematica.entities.Statistic;
import io.belledex.telematica.restclient.ApiControls;
import io.belledex.telematica.restclient.ApiHttpClient;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.AuthRequest;
import io.belledex.telematica.restclient.AutoCatalogApi;
import io.belledex.telematica.restclient.LanguageHttpClient;
import io.belledex.telematica.restclient.deserializers.EventDeserializer;
import io.belledex.telematica.restclient.deserializers.InfoEventDeserializer;
import io.belledex.telematica.restclient.deserializers.ReportDeserializer;
import io.belledex.telematica.restclient.deserializers.StatisticDeserializer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    /**
     * Both RxJava call adapters are registered, so ApiRequests methods may return either RxJava 1
     * or RxJava 2 types. Retrofit tries the factories in the order they were added and uses the
     * first one that accepts a method's return type. The Gson converter has custom deserializers
     * for InfoEvent, Event, Report and Statistic, so responses of those types are parsed by them
     * rather than by Gson's default reflection.
     */
    ApiRequests provideApiRequest(Context context, OkHttpClient okHttpClient) {
        // Retrofit.Builder.baseUrl throws IllegalArgumentException if the URL's path does not end
        // in "/", so each URL resource read in this module must keep its trailing slash.
        String url = context.getString(R.string.url_api);

        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(InfoEvent.class, new InfoEventDeserializer())
                        .registerTypeAdapter(Event.class, new EventDeserializer())
                        .registerTypeAdapter(Report.class, new ReportDeserializer())
                        .registerTypeAdapter(Statistic.class, new StatisticDeserializer())
                        .create()))
                .build()
                .create(ApiRequests.class);
    }

    /**
     * Only the RxJava 1 adapter is added here, so ApiControls methods are limited to RxJava 1 or
     * Retrofit's built-in return types. The Gson instance has no custom type adapters.
     */
    ApiControls provideApiControls(Context context, OkHttpClient okHttpClient) {
        String url = context.getString(R.string.url_granta_controls);

        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .create()))
                .build()
                .create(ApiControls.class);
    }

    /**
     * No RxJava adapter is added and no OkHttpClient is injected. Requests run on whatever
     * LanguageHttpClient.buildClient() returns at the moment this method is called.
     */
    AuthRequest provideAuthRequest(Context context) {
        String url = context.getString(R.string.url_auth);

        return new Retrofit.Builder()
                .client(LanguageHttpClient.buildClient())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AuthRequest.class);
    }

    /**
     * Built the same way as provideApiControls, with the RxJava 1 adapter only and a plain Gson
     * converter, but pointed at the catalog_api URL.
     */
    AutoCatalogApi provideAutoCatalogApi(Context context, OkHttpClient okHttpClient) {
        String url = context.getString(R.string.catalog_api);

        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .create()))
                .build()
                .create(AutoCatalogApi.class);
    }

    /**
     * Hands out ApiHttpClient.buildClient()'s result unchanged. This is the OkHttpClient type the
     * other provide methods take as their transport.
     */
    OkHttpClient provideApiHttpClient() {
        return ApiHttpClient.buildClient();
    }
}
