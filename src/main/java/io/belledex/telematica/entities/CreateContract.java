/*
 * Request body pairing package and vehicle ids with offset and messaging settings.
 */
package io.belledex.telematica.entities;

public final class CreateContract {
    public int packageId;
    public boolean allowInfoMessages;
    public int utcOffsetMinutes;
    public int vehicleId;
}
