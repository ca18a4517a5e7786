package io.belledex.telematica.tiles;

import android.graphics.Point;

public final class Mercator {

    static final double DEG2RAD = Math.PI / 180.0;

    /**
     * Wraps indices into 0 to 2^zoom - 1 on both axes. For example, at zoom 2, x -1 becomes 3 and
     * x 5 becomes 1. For 1 << zoom to stay positive, zoom must be within 0 to 30.
     */
    public static TileKey normalKey(int x, int y, int zoom) {
        int round = 1 << zoom;
        while (x < 0) x += round;
        while (x >= round) x -= round;
        while (y < 0) y += round;
        while (y >= round) y -= round;
        return new TileKey(new Point(x, y), zoom);
    }

    public static Point tileShift(PointD osm, int tileSize) {
        // floor keeps the fraction in [0, 1) for negative coordinates too. For example, -0.25
        // gives x -1 and dx 0.75.
        int x = (int) Math.floor(osm.getX());
        int y = (int) Math.floor(osm.getY());

        double dx = osm.getX() - x;
        double dy = osm.getY() - y;

        return new Point((int) (dx * tileSize), (int) (dy * tileSize));
    }

    /**
     * Returns Web Mercator coordinates in tile units. The integer part is the tile index and the
     * fraction is the position inside that tile. For example, lat 0, lon 0, zoom 1 gives (1.0,
     * 1.0).
     */
    public static PointD projectGeopoint(double lat, double lon, int zoom) {
        double realTileNum = (1 << zoom);

        PointD point = new PointD((lon + 180.0) / 360.0 * realTileNum,
                (1.0 - Math.log(Math.tan(lat * DEG2RAD) + 1.0 / Math.cos(lat * DEG2RAD)) / Math.PI) / 2.0 * realTileNum);
        return point;
    }

    /**
     * Converts meters, eastward at this latitude, into pixels on a tile of tileSize.
     * At lat 0, 111195.08 m is 1 degree, which at zoom 0 with tileSize 256 is about 0.71 pixels.
     */
    public static float sizeOnTile(double lat, double lon, int zoom, float meters, int tileSize) {
        PointD first = projectGeopoint(lat, lon, zoom);
        // 111195.08... metres per degree of longitude at the equator
        double x2 = lon + meters / (Math.cos(lat * Math.PI / 180.0) * 111195.08372419141);
        double unwrapped = x2;
        if (x2 > 180) x2 -= 360;
        if (x2 < -180) x2 += 360;
        PointD second = projectGeopoint(lat, x2, zoom);
        // a wrap of 360 degrees is one world width in tile units; add it back to measure the offset
        double wrapShift = (unwrapped - x2) / 360.0 * (1 << zoom);
        return Math.abs((float) ((second.getX() + wrapShift - first.getX()) * tileSize));
    }

}
