package io.belledex.telematica.tiles;

import android.graphics.Point;

/**
 * A point with double coordinates: degrees (x lon, y lat) or Mercator tile units.
 */
public class PointD {
    private final double x;
    private final double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Rounds both coordinates down, so (-0.25, 1.5) gives (-1, 1).
     */
    public Point floorPoint() {
        return new Point((int) Math.floor(x), (int) Math.floor(y));
    }
}
