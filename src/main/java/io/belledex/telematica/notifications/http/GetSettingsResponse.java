package io.belledex.telematica.notifications.http;

import com.google.gson.annotations.SerializedName;

/**
 * Settings of one device in wire form. It is also reused as the per-device entry of
 * UpdateSettingsRequest.
 */
@SuppressWarnings({ "WeakerAccess", "unused" })
class GetSettingsResponse
{
    @SerializedName("device_id")
    public int deviceId;

    @SerializedName("push_events")
    public int[] pushEvents;

    @SerializedName("sms_events")
    public int[] smsEvents;

    @SerializedName("push_intrusion_flags")
    public int pushIntrusionFlags;

    @SerializedName("sms_intrusion_flags")
    public int smsIntrusionFlags;
}
