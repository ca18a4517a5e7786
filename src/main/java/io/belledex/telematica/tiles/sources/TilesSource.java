package io.belledex.telematica.tiles.sources;

import io.belledex.telematica.tiles.TileKey;

/**
 * Where tiles come from and under which key they are cached.
 */
public interface TilesSource {

    String tileUrl(TileKey key);

    /**
     * Key of the tile in DBCache; unique across sources.
     */
    String dbTilePath(TileKey key);
}
