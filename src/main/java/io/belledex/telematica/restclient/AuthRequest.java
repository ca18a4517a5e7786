/*
 * Retrofit interface for the authentication service on the url_auth base URL. Its instance uses
 * LanguageHttpClient's client with only a default Gson converter and no call adapter, so every
 * method returns a plain Call. LoginRequest is the JSON body used for login.
 */
package io.belledex.telematica.restclient;

import com.google.gson.annotations.SerializedName;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.entities.LoginResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthRequest {
  /**
   * Built eagerly when the interface is initialized, reading the base URL from app resources.
   */
  @Deprecated
  AuthRequest instance = new retrofit2.Retrofit
      .Builder()
      .client(LanguageHttpClient.buildClient())
      .baseUrl(TelematicaApplication.instance.getString(R.string.url_auth))
      .addConverterFactory(GsonConverterFactory.create())
      .build()
      .create(AuthRequest.class);

/**
 * As a class nested in an interface it is implicitly public and static, and Gson writes it as
 * {"phone": ..., "password": ...}.
 */
class LoginRequest {
  @SerializedName("phone")
  private final String phone;
  @SerializedName("password")
  private final String password;

  public LoginRequest(String tel, String password) {
    this.phone = tel;
    this.password = password;
  }
}

  @POST("sms/Login")
  Call<LoginResponse> login(
      @Body LoginRequest loginRequest
  );

  /**
   * The phone String passes through Gson, so it is sent as a quoted JSON string.
   */
  @PUT("sms/Register")
  Call<ResponseBody> register(
      @Body String phone
  );

  @POST("sms/RequestResetPassword")
  Call<ResponseBody> requestResetPassword(
      @Body String phone
  );

  /**
   * The refresh token is placed in the URL path, and Retrofit percent-encodes it.
   */
  @GET("Refresh/{refreshToken}")
  Call<LoginResponse> refreshToken(
      @Path("refreshToken") String refreshToken
  );

  @GET("sms/DoesUserExist")
  Call<ResponseBody> doesUserExist(
      @Query("phone") String phone
  );
}
