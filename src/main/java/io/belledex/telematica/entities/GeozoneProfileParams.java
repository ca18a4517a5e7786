/*
 * Carries a name and description as byte arrays, as Geozone does.
 */
package io.belledex.telematica.entities;

public final class GeozoneProfileParams {
    public byte[] name;
    public byte[] description;
}
