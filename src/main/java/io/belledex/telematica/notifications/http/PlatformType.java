package io.belledex.telematica.notifications.http;

/**
 * Push provider sent as platform_type. The numbers, not the ordinals, go on the wire, so changing
 * them changes what is sent.
 */
public enum PlatformType
{
    FIREBASE_CLOUD_MESSAGING(1), // Firebase cloud messaging
    HUAWEI_PUSH_KIT(4); // Huawei push kit

    private final int index;

    PlatformType(int index)
    {
        this.index = index;
    }

    public final int getIndex()
    {
        return index;
    }
}
