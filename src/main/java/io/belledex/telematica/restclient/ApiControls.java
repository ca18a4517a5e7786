/*
 * Retrofit interface for device control commands on the url_granta_controls base URL. A shared
 * Retrofit is built once, when the interface is initialized. It uses the common OkHttp client from
 * ApiHttpClient, the RxJava 1 call adapter and a plain Gson converter, and instance is the proxy
 * created from it. Every endpoint is a POST that carries the device id as the DeviceId query
 * parameter and returns the raw body.
 */
package io.belledex.telematica.restclient;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiControls {
    /**
     * The base URL is read from app resources during interface initialization, so
     * TelematicaApplication.instance must already be set the first time this interface is touched.
     */
    Retrofit retrofit = new Retrofit.Builder()
        .client(ApiHttpClient.buildClient())
        .baseUrl(TelematicaApplication.instance.getString(R.string.url_granta_controls))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(
            GsonConverterFactory.create(
                new GsonBuilder().create()
            )
        )
        .build();

  @Deprecated
  ApiControls instance = retrofit.create(ApiControls.class);


  /**
   * For example, backlightOn(7) posts to BacklightOn?DeviceId=7, relative to the base URL.
   */
  @POST("BacklightOn")
  Call<ResponseBody> backlightOn(@Query("DeviceId") int deviceId);

  @POST("BacklightOff")
  Call<ResponseBody> backlightOff(@Query("DeviceId") int deviceId);

  @POST("GuardOn")
  Call<ResponseBody> guardOn(@Query("DeviceId") int deviceId);

  @POST("GuardOff")
  Call<ResponseBody> guardOff(@Query("DeviceId") int deviceId);

  @POST("OpenTrunk")
  Call<ResponseBody> openTrunk(@Query("DeviceId") int deviceId);

  @POST("ForceAutoRun")
  Call<ResponseBody> forceAutoRun(@Query("DeviceId") int deviceId);

  @POST("ForceAutoStop")
  Call<ResponseBody> forceAutoStop(@Query("DeviceId") int deviceId);

}
