/*
 * Builds the OkHttp client that the Retrofit interfaces share. Its first interceptor can answer a
 * request from LocalStubClient in demo mode. Otherwise it sets an Accept-Language header from
 * Locales, sends the request, and opens the login screen on an auth error code. In demo mode it
 * also passes the real response to LocalStubClient. A user agent interceptor and a custom
 * authenticator are added after it.
 */
package io.belledex.telematica.restclient;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.auth.LoginHelper;
import io.belledex.telematica.democlient.LocalStubClient;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.utils.Locales;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class ApiHttpClient {

  private static final String TAG = "ApiHttpClient";

  /**
   * Only 401 and 402 count, because the range is 401 inclusive to 403 exclusive; 403 returns
   * false.
   */
  public static boolean isAuthError(int code) {
    return code >= 401 && code < 403;
  }

  /**
   * Arrays.asList gives a fixed-size list, and each call builds a fresh one.
   */
  private static List<String>
  getPathSegmentsForLogging() {
    return Arrays.asList(
        "LockDoor",
        "LockTrunk",
        "Run",
        "Webasto",
        "SetServiceMode",
        "SetGuardMode",
        "autorunEngineDelayInSeconds",
        "webastoPeriodInSeconds",
        "Register",
        "Profile",
        "Passport",
        "Address",
        "Vehicles",
        "Contracts");
  }

  private static void log(String message) {
    Timber.d(message);
  }

  // Builds a stub response for device control requests; returns null for anything else.
  private static Response mockAPI(final Request request) {
    List<String> pathSegments = request.url().pathSegments();
    // A request matches only when a whole path segment equals one of these names; v2/Devices/5/Run
    // matches, while v2/Devices/5/RunStop does not.
    if (pathSegments.contains("LockDoor") ||
        pathSegments.contains("LockTrunk") ||
        pathSegments.contains("Run") ||
        pathSegments.contains("Webasto") ||
        pathSegments.contains("SetServiceMode") ||
        pathSegments.contains("SetGuardMode") ||
        pathSegments.contains("autorunEngineDelayInSeconds") ||
        pathSegments.contains("webastoPeriodInSeconds")) {
      // The stub is a 200 response whose JSON body is Gson's serialization of null, sent as
      // HTTP/1.1 with the original request attached.
      return new Response.Builder()
          .request(request)
          .protocol(Protocol.HTTP_1_1)
          .body(ResponseBody.create(MediaType.parse("application/json"),
                  new Gson().toJson(null)))
          .message("mock message")
          .code(200)
          .build();
    }
    return null;
  }

  public static OkHttpClient buildClient() {
    final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    // Application interceptors run in the order they are added, so this one runs first and
    // UserAgentInterceptor sees the request after Accept-Language is set.
    builder.addInterceptor(new Interceptor() {
      @Override
      public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        // In demo mode requests may be answered locally without hitting the network.
        if (AppConfig.demoMode) {
          Response localResponse = LocalStubClient.performRequest(request);
          if (localResponse != null) {
            // Returning here skips the later interceptor, the authenticator and the network
            // entirely.
            return localResponse;
          }
        }

        // newBuilder keeps the URL, headers and body, and header() replaces any Accept-Language
        // the caller already set rather than adding a second one.
        Request.Builder originalRequest = request.newBuilder();
        originalRequest.header("Accept-Language", Locales.instance.languageTags);
        originalRequest.method(request.method(), request.body());

        // The authenticator runs inside proceed, so a 401 seen below is one it did not turn into a
        // successful retry.
        response = chain.proceed(originalRequest.build());
        if (isAuthError(response.code())) {
          // The error response is still returned to the caller after the login screen is started.
          LoginHelper.startLoginActivity(TelematicaApplication.instance);
        }
        if (AppConfig.demoMode) {
          LocalStubClient.performResponse(response);
        }
        return response;
      }
    });
    builder.addInterceptor(new UserAgentInterceptor());
    // OkHttp calls the authenticator when it receives a 401 challenge response.
    builder.authenticator(new CustomAuthenticator());
    return builder.build();
  }
}
