package io.belledex.telematica.tiles;

import android.graphics.Point;

/**
 * A tile coordinate plus zoom. The loader takes no part in equality or hash.
 */
public class TileKey {

    private Runnable mLoader;

    private final Point point;
    private final int zoom;

    TileKey(Point point, int zoom) {
        this.point = point;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        TileKey other = (TileKey) obj;
        // note, this is not the same algorithm used by the base class.
        return (point.x == other.point.x) && (point.y == other.point.y) && (zoom == other.zoom);
    }

    Runnable geLoader() {
        return mLoader;
    }

    /**
     * Returns the stored Point itself. Changing its x or y changes the equality and hash of a key
     * already held in a hash map.
     */
    public Point getCoord() {
        return point;
    }

    public int getZoom() {
        return zoom;
    }

    @Override
    public int hashCode() {
        // note, this is not the same algorithm used by the base class.
        int result = 17;
        // For example, zoom 0 at tile (0, 0) gives 17*37*37*37 = 861101. Larger values wrap on int
        // overflow.
        result = result * (zoom + 37);
        result = result * (point.x + 37) * (point.y + 37);
        return result;
    }

    void setLoader(Runnable r) {
        mLoader = r;
    }

}
