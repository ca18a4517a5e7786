/*
 * Carries only geometry bytes, the same type as Geozone.wKB.
 */
package io.belledex.telematica.entities;

public final class GeozoneGeoParams {

    public byte[] wKB;
}
