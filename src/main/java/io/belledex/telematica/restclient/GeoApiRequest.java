package io.belledex.telematica.restclient;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Backend reverse geocoding on the url_api base URL, used by SdlGeocoder. The answer holds one
 * entry per requested point, in request order.
 */
public interface GeoApiRequest {

  /**
   * A point in degrees. Null entries of the request are sent as JSON nulls.
   */
  class Location {
    @SerializedName("lat")
    public final double lat;
    @SerializedName("lon")
    public final double lon;

    public Location(double lat, double lon) {
      this.lat = lat;
      this.lon = lon;
    }
  }

  class GeocodeRequest {
    @SerializedName("locations")
    public final Location[] locations;

    public GeocodeRequest(Location[] locations) {
      this.locations = locations;
    }
  }

  /**
   * Built on first use of the interface, so TelematicaApplication.instance must be set by then.
   */
  GeoApiRequest instance = new Retrofit.Builder()
      .client(ApiHttpClient.buildClient())
      .baseUrl(TelematicaApplication.instance.getString(R.string.url_api))
      .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
      .build()
      .create(GeoApiRequest.class);

  @Headers({"Accept: application/json", "Content-Type: application/json"})
  @POST("v2/Geocode")
  Call<GeoLocation[]> geocode(@Body GeocodeRequest request);
}
