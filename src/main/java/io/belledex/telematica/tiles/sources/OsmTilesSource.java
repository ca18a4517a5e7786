/*
 * Builds the two strings a tile needs from its zoom and x, y coordinates: the download URL from
 * the tiles_url format string, and the DBCache key under an osm prefix.
 */
package io.belledex.telematica.tiles.sources;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.tiles.TileKey;

import java.util.Locale;

/**
 * OpenStreetMap-style raster tiles, 256 px PNG, from the tile server that R.string.tiles_url names.
 */
public class OsmTilesSource implements TilesSource {

    @Override
    public String tileUrl(TileKey key) {
        // tiles_url must take zoom, x and y as three integer arguments in that order; Locale.US
        // keeps the digits ASCII on every device locale.
        return String.format(Locale.US, TelematicaApplication.instance.getString(R.string.tiles_url),
                key.getZoom(), key.getCoord().x, key.getCoord().y);
    }

    @Override
    public String dbTilePath(TileKey key) {
        // The osm prefix keeps these keys apart from those of other sources, e.g. zoom 3, x 4, y 2
        // gives osm/3/4/2.
        return String.format(Locale.US, "osm/%d/%d/%d", key.getZoom(), key.getCoord().x, key.getCoord().y);
    }
}
