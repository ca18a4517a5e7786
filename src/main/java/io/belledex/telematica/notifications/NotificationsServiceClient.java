package io.belledex.telematica.notifications;

import io.belledex.telematica.notifications.http.PlatformType;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Client for per-device notification settings and push token registration. Each call returns a
 * handle that cancels the request.
 */
public interface NotificationsServiceClient
{
    interface Cancellable
    {
        void cancel();
    }

    /**
     * Push and SMS event lists and intrusion flags for one device. Both lists start empty.
     */
    final class Settings
    {
        public List<Integer> pushEvents = new ArrayList<>();
        public List<Integer> smsEvents = new ArrayList<>();
        public int pushIntrusionFlags = 0;
        public int smsIntrusionFlags = 0;

    }

    Cancellable updatePushToken(String pushToken, String authToken, PlatformType platformType);

    Cancellable getSettings(
        int device_id, String authToken,
        Action1<Settings> settings,
        Action1<Throwable> error
    );

    Cancellable updateSettings(
        int device_id, String authToken, Settings settings,
        Action0 result,
        Action1<Throwable> error
    );
}
