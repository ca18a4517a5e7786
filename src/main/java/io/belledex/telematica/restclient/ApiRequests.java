/*
 * Retrofit interface for the main API on the url_api base URL, plus a small body type that carries
 * a device id. Its shared Retrofit uses the common ApiHttpClient client, both the RxJava 1 and
 * RxJava 2 call adapters, and a Gson converter with custom deserializers for four entity types.
 * Endpoints return Call, rx Observable, RxJava 2 Flowable or Single, and Retrofit picks the
 * adapter from the declared return type. Several paths are declared more than once, with different
 * return styles or optional parameters.
 */
package io.belledex.telematica.restclient;

import com.google.gson.annotations.SerializedName;

import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.entities.Address;
import io.belledex.telematica.entities.AppealRequest;
import io.belledex.telematica.entities.AutorunEngineDelayInSecondsMessage;
import io.belledex.telematica.entities.BacklightParams;
import io.belledex.telematica.entities.ConfidantCollectionMessage;
import io.belledex.telematica.entities.ContractResponse;
import io.belledex.telematica.entities.ContractsCollection;
import io.belledex.telematica.entities.CreateContract;
import io.belledex.telematica.entities.DeviceCollectionMessage;
import io.belledex.telematica.entities.DeviceStatesCollectionMessage;
import io.belledex.telematica.entities.Event;
import io.belledex.telematica.entities.InfoEvent;
import io.belledex.telematica.entities.InfoEventsCollection;
import io.belledex.telematica.entities.InsuranceResponse;
import io.belledex.telematica.entities.JourneyCollectionMessage;
import io.belledex.telematica.entities.OrdersCollectionMessage;
import io.belledex.telematica.entities.Passport;
import io.belledex.telematica.entities.Profile;
import io.belledex.telematica.entities.Register;
import io.belledex.telematica.entities.Report;
import io.belledex.telematica.entities.ReportsMessage;
import io.belledex.telematica.entities.Statistic;
import io.belledex.telematica.entities.Vehicle;
import io.belledex.telematica.entities.VehiclesCollection;
import io.belledex.telematica.entities.WebastoParams;
import io.belledex.telematica.entities.WebastoPeriodInSecondsMessage;
import io.belledex.telematica.entities.deletion.DeletionReasonsResponse;
import io.belledex.telematica.entities.deletion.DeletionRequest;
import io.belledex.telematica.entities.historyOrders.OrdersResponse;
import io.belledex.telematica.restclient.deserializers.EventDeserializer;
import io.belledex.telematica.restclient.deserializers.InfoEventDeserializer;
import io.belledex.telematica.restclient.deserializers.ReportDeserializer;
import io.belledex.telematica.restclient.deserializers.StatisticDeserializer;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiRequests {
    /**
     * Request body that Gson writes as an object with a single deviceId field, for example
     * {"deviceId":42}, used where the server takes the id in a POST body.
     */
    class DeviceId {
        @SerializedName("deviceId")
        public int deviceId;

        public DeviceId(int deviceId) {
            this.deviceId = deviceId;
        }
    }

    /**
     * Adapter factories are tried in the order they are added: the first handles rx.Observable,
     * the second handles Flowable and Single, and Call needs no adapter. The base URL comes from
     * resources, so the application instance must exist before first use.
     */
    Retrofit retrofit = new Retrofit.Builder()
        .client(ApiHttpClient.buildClient())
        .baseUrl(TelematicaApplication.instance.getString(R.string.url_api))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(
            GsonConverterFactory.create(
                new GsonBuilder()
                    .registerTypeAdapter(InfoEvent.class, new InfoEventDeserializer())
                    .registerTypeAdapter(Event.class, new EventDeserializer())
                    .registerTypeAdapter(Report.class, new ReportDeserializer())
                    .registerTypeAdapter(Statistic.class, new StatisticDeserializer())
                    .create()
            )
        )
        .build();

  /**
   * Proxy created once from the shared Retrofit when the interface is initialized.
   */
  @Deprecated()
  ApiRequests instance = retrofit.create(ApiRequests.class);

  /**
   * A path that starts with a slash is resolved from the host root and drops any path in the base
   * URL; relative paths such as v2/Profile are appended to the base URL's path.
   */
  @GET("/api/devices/{deviceId}/attributes/groups")
  Call<InsuranceResponse> getInsurance(@Path("deviceId") int deviceId);

  @GET("v2/Profile")
  Call<Profile> getProfile();

  /**
   * The RxJava 2 Single emits exactly one parsed result or an error.
   */
  @GET("v2/Profile/DeletionReasons")
  Single<DeletionReasonsResponse> getDeletionReason();

  @GET("v2/Passport")
  Call<Passport> getPassport();

  @GET("v2/Address")
  Call<Address> getPostalAddress();

  @GET("v2/Passport/Address")
  Call<Address> getPassportAddress();

  @GET("v2/Contracts")
  Call<ContractsCollection> getContracts();

  /**
   * Same GET as getContracts, but the body is parsed into ContractResponse, so the two differ only
   * in the Gson target type.
   */
  @GET("v2/Contracts")
  Call<ContractResponse> getContractsNew();

  @GET("v2/Orders/New")
  Call<OrdersCollectionMessage >  getOrders();

  /**
   * Overload that adds deviceId as a query filter; the form above sends the request without one.
   */
  @GET("v2/Orders/New")
  Call<OrdersCollectionMessage> getOrders(@Query("deviceId") int deviceId);

  /**
   * An int array query becomes one repeated parameter per element, so {1, 2} sends
   * statuses=1&statuses=2, and an empty array sends no statuses at all.
   */
  @GET("v3/Orders/All")
  Call<OrdersResponse> getOrdersAll(@Query("statuses") int[] statuses);

  @GET("v2/Vehicles")
  Call<VehiclesCollection>  getVehicles();

  /**
   * This is a POST to v2/Vehicles with a DeviceId JSON body, unlike the GET above, which takes no
   * arguments.
   */
  @POST("v2/Vehicles")
  Call<VehiclesCollection>  getVehicleByDeviceId(@Body DeviceId deviceId);

  @POST("v2/Vehicles")
  Observable<VehiclesCollection>  getVehicleByDeviceIdRx(@Body DeviceId deviceId);

  @GET("v2/devices")
  Call<DeviceCollectionMessage>  getDevices();

  @GET("v2/devices")
  Observable<DeviceCollectionMessage>  getDevicesRx();

  /**
   * Same request as getDevices and getDevicesRx, but routed through the RxJava 2 adapter as a
   * Flowable.
   */
  @GET("v2/devices")
  Flowable<DeviceCollectionMessage>  getDevicesRx2();

  /**
   * Each id becomes its own devices parameter, and includeDiagnostics is sent as true or false.
   */
  @GET("v2/DevicesStates")
  Call<DeviceStatesCollectionMessage>  getDevicesStates(@Query("devices") int[]  deviceIds, @Query("includeDiagnostics") boolean includeDiagnostics);

  @GET("v2/DevicesStates")
  Observable<DeviceStatesCollectionMessage>  getDevicesStatesRx(@Query("devices") int[]  deviceIds, @Query("includeDiagnostics") boolean includeDiagnostics);

  @GET("v2/DevicesStates")
  Flowable<DeviceStatesCollectionMessage>  getDevicesStatesRx2(@Query("devices") int[]  deviceIds, @Query("includeDiagnostics") boolean includeDiagnostics);

  /**
   * Skip and Take act as offset and count for paging, Groups repeats once per group id, and a null
   * From, UpTo or Sort is left out of the query by Retrofit.
   */
  @GET("v2/InfoEvents")
  Call<InfoEventsCollection>  getInfoEvents(@Query("Devices") int deviceId, @Query("From") String from, @Query("UpTo") String upTo, @Query("Groups") int[] eventGroups, @Query("Skip") int skip, @Query("Take") int take, @Query("Sort") String sort);

  /**
   * Both arrays repeat their parameter per element, and the offset is sent in minutes, for example
   * 180 for UTC+3.
   */
  @GET("v2/reports")
  Call<ReportsMessage>  getReportForDevice(@Query("devices") int[] vehicleIds, @Query("From") String from, @Query("UpTo") String upTo, @Query("unit") String format, @Query("types") String[] reportTypes, @Query("UtcOffsetInMinutes") int utcOffsetInMinutes);

  @GET("v2/journeys")
  Call<JourneyCollectionMessage>  getJourneysForDevice(@Query("devices") int vehicleId, @Query("From") String from, @Query("UpTo") String upTo, @Query("excludeEvents") boolean excludeEvents, @Query("excludeStat") boolean excludeStat, @Query("Page") int page, @Query("PerPage") int perPage, @Query("sort") String sort);

  @GET("v2/statistics")
  Call<Statistic>  getStatisticsForDevice(@Query("devices") int vehicleId, @Query("From") String from, @Query("UpTo") String upTo, @Query("CalcDistance") boolean calcDistance, @Query("CalcDuration") boolean calcDuration, @Query("CalcScoring") boolean calcScoring);

  /**
   * Overload without From and UpTo, so those parameters are not sent at all.
   */
  @GET("v2/statistics")
  Call<Statistic> getStatisticsForDevice(@Query("devices") int vehicleId, @Query("CalcDistance") boolean calcDistance, @Query("CalcDuration") boolean calcDuration, @Query("CalcScoring") boolean calcScoring);

  /**
   * The leading slash bypasses the base URL path, and Gson parses the body into an Integer.
   */
  @GET("/api/scoring/{deviceId}")
  Call<Integer> getScoring(@Path("deviceId") int id);

  /**
   * The PUT methods here and the POST methods below target the same four resources with the same
   * bodies and differ only in HTTP method.
   */
  @PUT("v2/Profile")
  Call<ResponseBody> putProfile(@Body Profile message);

  @PUT("v2/Passport")
  Call<ResponseBody> putPassport(@Body Passport message);

  @PUT("v2/Address")
  Call<ResponseBody> putPostalAddress(@Body Address message);

  @PUT("v2/Passport/Address")
  Call<ResponseBody> putPassportAddress(@Body Address message);

  @POST("v2/Profile")
  Call<ResponseBody> postProfile(@Body Profile message);

  @POST("v2/Passport")
  Call<ResponseBody> postPassport(@Body Passport message);

  @POST("v2/Address")
  Call<ResponseBody> postPostalAddress(@Body Address message);

  @POST("v2/Passport/Address")
  Call<ResponseBody> postPassportAddress(@Body Address message);

  /**
   * Same POST as postProfile, but exposed as an RxJava 1 Observable instead of a Call.
   */
  @POST("v2/Profile")
  Observable<ResponseBody> setProfile(@Body Profile message);

  @PUT("v2/Contracts")
  Call<ResponseBody> putContracts(@Body CreateContract message);

  @PUT("v2/Vehicles")
  Call<Vehicle> putVehicle(@Body Vehicle message);

  @POST("v2/Vehicles/{id}")
  Call<Vehicle> postVehicle(@Path("id") int id, @Body Vehicle message);

  @POST("v2/Vehicles/{id}")
  Observable<ResponseBody> postVehicleRx(@Path("id") int id, @Body Vehicle message);

  @POST("v2/Register")
  Call<ResponseBody> postRegister(@Body Register message);

  /**
   * A String body goes through the Gson converter, so it is sent as a quoted JSON string literal,
   * not raw text.
   */
  @POST("v2/Devices/{id}/LockDoor")
  Call<ResponseBody> lockDoor(@Path("id") int id, @Body String state);

  @POST("v2/Devices/{id}/LockTrunk")
  Call<ResponseBody> lockTrunk(@Path("id") int id, @Body String res);

  /**
   * The absolute path replaces any path in the base URL with /api/v2.
   */
  @POST("/api/v2/Devices/{deviceId}/Horn")
  Call<ResponseBody> horn(@Path("deviceId") int deviceId);

  /**
   * This endpoint is under v3 while its neighbours use v2; the mode string is sent as a JSON
   * string.
   */
  @POST("v3/Devices/{id}/HandsFree")
  Call<ResponseBody> setHandsFreeMode(@Path("id") int id, @Body String handsFreeMode);

  @POST("v2/Devices/{id}/Run")
  Call<ResponseBody> run(@Path("id") int id);

  @POST("v2/Devices/{id}/RunStop")
  Call<ResponseBody> runStop(@Path("id") int id);

  /**
   * WebastoParams is serialized to JSON through the shared Gson with its registered adapters.
   */
  @POST("v2/Devices/{id}/Webasto")
  Call<ResponseBody> webasto(@Path("id") int id, @Body WebastoParams message);

  @POST("v2/Devices/{id}/SetGuardMode")
  Call<ResponseBody> setGuardMode(@Path("id") int id, @Body String guardMode);

  @POST("v2/Devices/{id}/Backlight")
  Call<ResponseBody> setBacklight(@Path("id") int id, @Body BacklightParams message);

  @POST("v2/Devices/{id}/customName")
  Call<ResponseBody> setCustomName(@Path("id") int id, @Body String name);

  @POST("v2/confidants")
  Call<ConfidantCollectionMessage> getDeviceConfidants(@Body DeviceId deviceId);

  @POST("v2/Devices/{id}/autorunEngineDelayInSeconds")
  Call<ResponseBody> setAutorunEngineDelayInSeconds(@Path("id") int id, @Body AutorunEngineDelayInSecondsMessage message);

  @POST("v2/Devices/{id}/webastoPeriodInSeconds")
  Call<ResponseBody> setWebastoPeriodInSeconds(@Path("id") int id, @Body WebastoPeriodInSecondsMessage message);

  /**
   * A Boolean body is written by Gson as a bare JSON true or false.
   */
  @POST("v2/Devices/{id}/SetServiceMode")
  Call<ResponseBody> setServiceMode(@Path("id") int id, @Body Boolean state);

  @POST("v3/Appeal")
  Observable<ResponseBody> postAppeal(@Body AppealRequest message);

  @HTTP(method = "DELETE", path = "v2/Profile/", hasBody = true)
  Single<ResponseBody> deleteProfile(@Body DeletionRequest message);
}
