package io.belledex.telematica.notifications.http;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import io.belledex.telematica.notifications.NotificationsServiceClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Retrofit implementation. On Android, Retrofit delivers callbacks on the main thread by default,
 * and here they only run if the call was not cancelled.
 */
public class NotificationHttp
    implements NotificationsServiceClient
{
    private static final String LOG_TAG = "NotificationHttp";

    /**
     * Wraps a Retrofit call so cancel also suppresses callbacks. Delivery and cancel share this
     * object's lock, so no callback starts after cancel returns.
     */
    private static final class CancellableCall<T>
        implements Cancellable
    {
        private Call<T> mCall;

        CancellableCall(Call<T> call, Callback<T> callback)
        {
            // The call is enqueued in the constructor, so the request starts as soon as this
            // object exists.
            mCall = call;
            mCall.enqueue(new Callback<T>()
                            {
                                @Override
                                public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response)
                                {
                                    synchronized (CancellableCall.this)
                                    {
                                        // A null mCall means cancel already ran, so late responses
                                        // and failures are dropped.
                                        if (mCall != null)
                                        {
                                            callback.onResponse(call, response);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<T> call, @NonNull Throwable t)
                                {
                                    synchronized (CancellableCall.this)
                                    {
                                        if (mCall != null)
                                        {
                                            callback.onFailure(call, t);
                                        }
                                    }
                                }
                            }
            );
        }

        @Override
        public synchronized void cancel()
        {
            if (mCall != null)
            {
                // mCall is cleared before the call is cancelled, so the failure Retrofit reports
                // for the cancelled call is dropped.
                final Call<T> call = mCall;
                mCall = null;
                call.cancel();
            }
        }
    }

    private static final String FORMAT_ERRORS = "getSettings";

    /**
     * Builds "prefix\ncode : message\nerror body", skipping empty parts. For example, prefix
     * "getSettings" with a 404 "Not Found" and no body gives "getSettings\n404 : Not Found".
     */
    private static <T> String formatError(String prefix, Response<T> response)
    {
        final StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(prefix))
        {
            sb.append(prefix);
        }
        final String message = response.message();
        if (sb.length() > 0)
        {
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(message))
        {
            sb.append(response.code()).append(" : ").append(message);
        }
        else
        {
            sb.append(response.code());
        }

        String error;
        try
        {
            final ResponseBody body = response.errorBody();
            error = body != null ? body.string() : null;
        }
        catch (IOException ignore)
        {
            error = null;
        }

        if (!TextUtils.isEmpty(error))
        {
            if (sb.length() > 0)
            {
                sb.append("\n");
            }
            sb.append(error);
        }
        return sb.toString();
    }

    private static <T> Throwable makeError(String prefix, Response<T> response)
    {
        return new IOException(formatError(prefix, response));
    }

    /**
     * Converts client settings to wire form for one device. Null lists become empty arrays, so
     * both arrays are always sent.
     */
    private static GetSettingsResponse convertSettings(int deviceId, Settings settings)
    {
        if (settings == null)
        {
            return null;
        }
        final GetSettingsResponse response = new GetSettingsResponse();
        response.deviceId = deviceId;
        response.pushIntrusionFlags = settings.pushIntrusionFlags;
        response.smsIntrusionFlags = settings.smsIntrusionFlags;
        if (settings.pushEvents != null)
        {
            response.pushEvents = new int[settings.pushEvents.size()];
            for (int i = 0, e = response.pushEvents.length; i != e; ++i)
            {
                response.pushEvents[i] = settings.pushEvents.get(i);
            }
        }
        else
        {
            response.pushEvents = new int[0];
        }
        if (settings.smsEvents != null)
        {
            response.smsEvents = new int[settings.smsEvents.size()];
            for (int i = 0, e = response.smsEvents.length; i != e; ++i)
            {
                response.smsEvents[i] = settings.smsEvents.get(i);
            }
        }
        else
        {
            response.smsEvents = new int[0];
        }
        return response;
    }

    /**
     * Null arrays from the server leave the corresponding lists empty.
     */
    private static Settings convertSettings(GetSettingsResponse response)
    {
        if (response == null)
        {
            return null;
        }
        final Settings settings = new Settings();
        settings.pushIntrusionFlags = response.pushIntrusionFlags;
        settings.smsIntrusionFlags = response.smsIntrusionFlags;
        if (response.pushEvents != null)
        {
            for (int eventId : response.pushEvents)
            {
                settings.pushEvents.add(eventId);
            }
        }
        if (response.smsEvents != null)
        {
            for (int eventId : response.smsEvents)
            {
                settings.smsEvents.add(eventId);
            }
        }
        return settings;
    }

    private final SettingsApi mSettingsApi;

    /**
     * Retrofit requires the base URL to end in "/". The relative paths in SettingsApi are resolved
     * against it.
     */
    public NotificationHttp(final String baseUrl, final OkHttpClient client)
    {
        mSettingsApi = new Retrofit.Builder()
                            .client(client)
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(SettingsApi.class);
    }

    @Override
    public Cancellable updatePushToken(String pushToken, String authToken, PlatformType platformType)
    {
        final UpdatePushTokenRequest request = new UpdatePushTokenRequest(authToken, pushToken, platformType);
        final Call<ResponseBody> call = mSettingsApi.updatePushToken(request);
        return new CancellableCall<>(call, new Callback<ResponseBody>()
            {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response)
                {
                    if (response.isSuccessful())
                    {
                        Log.i(LOG_TAG, "updatePushToken: ok");
                    }
                    else
                    {
                        Log.e(LOG_TAG, "updatePushToken failed: " + formatError("updatePushToken", response));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t)
                {
                    Log.e(LOG_TAG, "updatePushToken failed: " + t);
                }
            }
        );
    }

    @Override
    public Cancellable getSettings(int deviceId, String authToken, Action1<Settings> settings, Action1<Throwable> error)
    {
        // Asks for a single device, and the reply below must hold exactly that device.
        final GetSettingsRequest request = new GetSettingsRequest(authToken, new int[] { deviceId } );
        final Call<GetSettingsResponse[]> call = mSettingsApi.getSettings(request);
        new Gson().toJson(request).toString();
        return new CancellableCall<>(call, new Callback<GetSettingsResponse[]>()
            {
                @Override
                public void onFailure(@NonNull Call<GetSettingsResponse[]> call, @NonNull Throwable t)
                {
                    error.call(t);
                }

                @Override
                public void onResponse(@NonNull Call<GetSettingsResponse[]> call, @NonNull Response<GetSettingsResponse[]> response)
                {
                    // A missing body, wrong size, null entry, wrong device or HTTP error all go to
                    // error. settings.call runs outside the try, so its own exceptions are not
                    // reported as error.
                    final Settings r;
                    try
                    {
                        if (response.isSuccessful())
                        {
                            final GetSettingsResponse[] body = response.body();
                            if (body == null)
                            {
                                throw new IOException("Settings array is null.");
                            }
                            else
                            if (body.length != 1)
                            {
                                throw new IOException("Unexpected settings size = " + body.length + "; expected = 1");
                            }
                            else
                            if (body[0] == null)
                            {
                                throw new IOException("Settings is null.");
                            }
                            else
                            if (body[0].deviceId != deviceId)
                            {
                                throw new IOException("Unexpected deviceId = " + body[0].deviceId + "; expected = " + deviceId);
                            }
                            r = convertSettings(body[0]);
                        }
                        else
                        {
                            throw makeError(FORMAT_ERRORS, response);
                        }
                    }
                    catch (Throwable t)
                    {
                        error.call(t);
                        return;
                    }
                    settings.call(r);
                }
            }
        );
    }

    @Override
    public Cancellable updateSettings(int deviceId, String authToken, final Settings settings, Action0 result, Action1<Throwable> error)
    {
        final UpdateSettingsRequest request = new UpdateSettingsRequest(
            authToken, new GetSettingsResponse[] { convertSettings(deviceId, settings) }
        );
        final Call<ResponseBody> call = mSettingsApi.updateSettings(request);
        return new CancellableCall<>(call, new Callback<ResponseBody>()
            {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response)
                {
                    // Success needs only a 2xx status; the body is not read.
                    if (response.isSuccessful())
                    {
                        result.call();
                    }
                    else
                    {
                        error.call(makeError("updateSettings", response));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t)
                {
                    error.call(t);
                }
            }
        );
    }
}
