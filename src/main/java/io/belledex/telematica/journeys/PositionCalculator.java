package io.belledex.telematica.journeys;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

/**
 * Finds the point at a given share of the length of a polyline. Segment lengths come from the
 * LengthCalculator each time, so they follow the current map projection.
 */
public class PositionCalculator {

    public interface LengthCalculator {
        float calc(LatLng from, LatLng to);
    }

    private final List<LatLng> mPoints;
    private final LengthCalculator mCalculator;

    /**
     * points must not be empty.
     */
    public PositionCalculator(List<LatLng> points, LengthCalculator calculator) {
        mPoints = points;
        mCalculator = calculator;
    }

    /**
     * part 0 gives the first point and 1 the last; in between the point is interpolated linearly
     * inside its segment. A polyline of zero length gives its first point.
     */
    public LatLng calcPositionByPartOfLength(float part) {
        final int count = mPoints.size();
        final float[] lengths = new float[Math.max(count - 1, 0)];
        float total = 0;
        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = mCalculator.calc(mPoints.get(i), mPoints.get(i + 1));
            total += lengths[i];
        }
        if (total <= 0) {
            return mPoints.get(0);
        }

        float remaining = part * total;
        for (int i = 0; i < lengths.length; i++) {
            if (remaining <= lengths[i]) {
                final float t = lengths[i] > 0 ? remaining / lengths[i] : 0;
                final LatLng from = mPoints.get(i);
                final LatLng to = mPoints.get(i + 1);
                return new LatLng(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * t,
                        from.getLongitude() + (to.getLongitude() - from.getLongitude()) * t);
            }
            remaining -= lengths[i];
        }
        return mPoints.get(count - 1);
    }
}
