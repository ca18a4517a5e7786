/*
 * Holds one boolean on flag for a geozone's enabled state.
 */
package io.belledex.telematica.entities;

public final class GeozoneEnabledParams {
    public boolean on;
}
