/*
 * Retrofit interface for an automation service that creates, enables, disables, deletes and lists
 * tasks for a device. The shared Retrofit uses ApiHttpClient's client, the RxJava 1 adapter and a
 * plain Gson converter, and instance is created from it when the interface is initialized. Every
 * endpoint returns an rx Observable and declares JSON Accept and Content-Type headers.
 */
package io.belledex.telematica.restclient;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.entities.automation.AutomationServiceResponce;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.entities.automation.SetTaskRequest;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface AutomationRequest {

  /**
   * The base URL is read from resources at interface initialization, so the application instance
   * must already exist.
   */
  Retrofit retrofit = new Retrofit.Builder()
      .client(ApiHttpClient.buildClient())
      .baseUrl(TelematicaApplication.instance.getString(R.string.url_automation))
      .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
      .addConverterFactory(
          GsonConverterFactory.create(
              new GsonBuilder()
                  .create()
          )
      )
      .build();

  AutomationRequest instance = retrofit.create(AutomationRequest.class);

  /**
   * SetTaskRequest is serialized as the JSON body, and the response is parsed into an
   * AutomationTask.
   */
  @Headers({
      "Accept: application/json",
      "Content-Type: application/json"
  })
  @POST("tasks/device/{deviceId}")
  Observable<AutomationTask> setTask(@Path("deviceId") int deviceId, @Body SetTaskRequest body);

  @Headers({
      "Accept: application/json",
      "Content-Type: application/json"
  })
  @POST("tasks/disable{taskId}")
  Observable<ResponseBody> disableTask(@Path("taskId") int taskId);

  @Headers({
      "Accept: application/json",
      "Content-Type: application/json"
  })
  @POST("tasks/enable/{taskId}")
  Observable<ResponseBody> enableTask(@Path("taskId") int taskId);

  @DELETE("tasks/{taskId}")
  @Headers({
      "Accept: application/json",
      "Content-Type: application/json"
  })
  Observable<ResponseBody> deleteTask(@Path("taskId") int taskId);

  /**
   * Not tied to a device; returns the whole service list as one emission.
   */
  @GET("tasks/services")
  @Headers({
      "Accept: application/json",
      "Content-Type: application/json"
  })
  Observable<List<AutomationServiceResponce>> getServices();

  /**
   * Same path as setTask but as a GET, so it reads the device's task list instead of posting one.
   */
  @GET("tasks/device/{deviceId}")
  @Headers({
      "Accept: application/json",
      "Content-Type: application/json"
  })
  Observable<List<AutomationTask>> getTasks(@Path("deviceId") int deviceId);

}
