/*
 * Draws a journey over a StaticMapView. prepare fits the zoom and centre to the events' bounding
 * box, then turns the events into a route path, a speeding sub-path and marker drawables in screen
 * pixels, which draw paints in layers. setEvents stores the events and triggers a rebuild with
 * zoom reset to 0, so the view calls prepare before draw; setHeight narrows the area used for
 * fitting. Screen positions are fixed at prepare time and match only the view size, centre and
 * zoom current then. Per-event penalty markers are added only when the layer is detailed.
 */
package io.belledex.telematica.view.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TilesProviderHolder;
import io.belledex.telematica.entities.Event;
import io.belledex.telematica.journeys.CardEvent;
import io.belledex.telematica.journeys.CardEventDrawables;
import io.belledex.telematica.tiles.Mercator;
import io.belledex.telematica.tiles.PointD;
import io.belledex.telematica.utils.EventUtil;

import java.util.ArrayList;
import java.util.List;

public class JourneyMapLayer implements MapLayer {
    private final StaticMapView mMapView;
    private Paint mPathPaint;
    private Paint mFillPathPaint;
    private Paint mSpeedingPathPaint;
    private Paint mFillSpeedingPathPaint;

    private final Path mPath = new Path();
    /**
     * Holds only the stretches where events carry a speeding penalty, as separate sub-paths drawn
     * over mPath.
     */
    private final Path mSpeedingPath = new Path();
    private Event[] mEvents;
    /**
     * Ordered as Start marker, per-event penalty markers, then Finish marker; draw relies on the
     * first and last entries being the ends.
     */
    private List<DrawableEvent> mDrawableEvents;
    /**
     * When set, replaces the view height for zoom fitting and point placement, so the journey fits
     * a band at the top of the view.
     */
    private Integer mHeight = null;
    private final boolean mDetailed;

    public JourneyMapLayer(StaticMapView mapView, boolean detailed) {
        mMapView = mapView;
        mDetailed = detailed;
        mDrawableEvents = new ArrayList<>();
        makePaints();
    }

    private void drawEvent(Canvas canvas, DrawableEvent drawableEvent) {
        // Integer halves of the intrinsic size centre the drawable on the point; e.g. a 48x48
        // drawable at (300, 200) starts at (276, 176).
        float drawableLeft = drawableEvent.screenPos.x - drawableEvent.drawable.getIntrinsicWidth() / 2;
        float drawableTop = drawableEvent.screenPos.y - drawableEvent.drawable.getIntrinsicHeight() / 2;

        canvas.save();
        canvas.translate(drawableLeft, drawableTop);
        drawableEvent.drawable.draw(canvas);
        canvas.restore();
    }

    private PointF eventScreenCoord(@NonNull Event event) {
        final TilesProviderHolder tilesProvider = TilesProviderHolder.getInstance(mMapView.getContext());
        final int tileSize = tilesProvider.getTileSize();

        final int viewWidth = mMapView.getWidth();
        final int viewHeight = mHeight != null ? mHeight : mMapView.getHeight();

        // Both points are projected at the current zoom into tile units; their difference times
        // tileSize gives pixels from the view centre, e.g. an event 0.5 tiles right of centre with
        // 256-pixel tiles in a 1080-wide view lands at x = 540 + 128 = 668.
        final PointD centralPoint = Mercator.projectGeopoint(mMapView.centerLocation.getY(), mMapView.centerLocation.getX(), mMapView.zoom);
        final PointD eventProj = Mercator.projectGeopoint(event.lat / 1E07, event.lon / 1E07, mMapView.zoom);

        final float screenX = (float) ((eventProj.getX() - centralPoint.getX()) * tileSize);
        final float screenY = (float) ((eventProj.getY() - centralPoint.getY()) * tileSize);

        return new PointF(viewWidth / 2.0f + screenX, viewHeight / 2.0f + screenY);
    }

    private void makePaints() {
        final Resources res = mMapView.getResources();
        final Context context = mMapView.getContext();

        mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPathPaint.setColor(ContextCompat.getColor(context, R.color.mapPathBorderColor));
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeWidth(res.getDimension(R.dimen.map_path_width));
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        // A corner radius equal to the stroke width rounds the polyline's bends; the two speeding
        // paints below set no stroke cap, so they keep Paint's default butt ends.
        mPathPaint.setPathEffect(new CornerPathEffect(mPathPaint.getStrokeWidth()));

        mFillPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPathPaint.setColor(ContextCompat.getColor(context, R.color.mapPathFillColor));
        mFillPathPaint.setStyle(Paint.Style.STROKE);
        mFillPathPaint.setStrokeWidth(res.getDimension(R.dimen.map_path_fill_width));
        mFillPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mFillPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mFillPathPaint.setPathEffect(new CornerPathEffect(mFillPathPaint.getStrokeWidth()));

        mFillSpeedingPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillSpeedingPathPaint.setColor(ContextCompat.getColor(context, R.color.mapPathSpeedingColor));
        mFillSpeedingPathPaint.setStyle(Paint.Style.STROKE);
        mFillSpeedingPathPaint.setStrokeWidth(res.getDimension(R.dimen.map_path_fill_width));
        mFillSpeedingPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mFillSpeedingPathPaint.setPathEffect(new CornerPathEffect(mFillSpeedingPathPaint.getStrokeWidth()));

        mSpeedingPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSpeedingPathPaint.setColor(ContextCompat.getColor(context, R.color.mapPathSpeedingBorderColor));
        mSpeedingPathPaint.setStyle(Paint.Style.STROKE);
        mSpeedingPathPaint.setStrokeWidth(res.getDimension(R.dimen.map_path_width));
        mSpeedingPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mSpeedingPathPaint.setPathEffect(new CornerPathEffect(mSpeedingPathPaint.getStrokeWidth()));
    }

    @Override
    public void draw(Canvas canvas) {
        // Both borders go down before either fill, so where the speeding stretch overlaps the
        // route its border stays under the fills; the speeding fill goes last so it shows over the
        // route fill.
        canvas.drawPath(mPath, mPathPaint);
        canvas.drawPath(mSpeedingPath, mSpeedingPathPaint);
        canvas.drawPath(mPath, mFillPathPaint);
        canvas.drawPath(mSpeedingPath, mFillSpeedingPathPaint);

        // Skips index 0 and the last entry, the Start and Finish markers. Circle markers get all
        // borders drawn in this pass and all cores in the next, so one circle's border never
        // covers a neighbour's core.
        for (int i = 1, len = mDrawableEvents.size() - 1; i < len; ++i) {
            final DrawableEvent drawableEvent = mDrawableEvents.get(i);

            if (drawableEvent.drawable instanceof CardEventDrawables.EventCircleDrawable) {
                CardEventDrawables.EventCircleDrawable drawable = (CardEventDrawables.EventCircleDrawable) drawableEvent.drawable;

                float drawableLeft = (float) (drawableEvent.screenPos.x - drawable.getIntrinsicWidth() / 2);
                float drawableTop = (float) (drawableEvent.screenPos.y - drawable.getIntrinsicHeight() / 2);

                drawable.drawBorder(canvas, drawableLeft, drawableTop);
            }
        }

        for (int i = 1, len = mDrawableEvents.size() - 1; i < len; ++i) {
            final DrawableEvent drawableEvent = mDrawableEvents.get(i);

            if (drawableEvent.drawable instanceof CardEventDrawables.EventCircleDrawable) {
                CardEventDrawables.EventCircleDrawable drawable = (CardEventDrawables.EventCircleDrawable) drawableEvent.drawable;

                float drawableLeft = (float) (drawableEvent.screenPos.x - drawable.getIntrinsicWidth() / 2);
                float drawableTop = (float) (drawableEvent.screenPos.y - drawable.getIntrinsicHeight() / 2);

                drawable.drawCore(canvas, drawableLeft, drawableTop);
            } else {
                // Non-circle markers are drawn whole, in list order.
                drawEvent(canvas, drawableEvent);
            }
        }

        // Start and Finish are drawn last so they sit above every other marker; the list is
        // shorter than two only after prepare cleared it for null events.
        if (mDrawableEvents.size() >= 2) {
            drawEvent(canvas, mDrawableEvents.get(0));
            drawEvent(canvas, mDrawableEvents.get(mDrawableEvents.size() - 1));
        }
    }

    @Override
    public void prepare() {
        final TilesProviderHolder tilesProvider = TilesProviderHolder.getInstance(mMapView.getContext());
        final int tileSize = tilesProvider.getTileSize();

        final int viewWidth = mMapView.getWidth();
        final int viewHeight = mHeight != null ? mHeight : mMapView.getHeight();

        // With no events, the paths and markers are cleared.
        if (mEvents == null) {
            mPath.reset();
            mSpeedingPath.reset();
            mDrawableEvents.clear();
            return;
        }

        // Bounds start at the opposite extremes so the first event sets all four.
        double minLat = Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE;

        for (Event event : mEvents) {
            final double lat = event.lat / 1E07;
            final double lon = event.lon / 1E07;

            minLat = Math.min(minLat, lat);
            minLon = Math.min(minLon, lon);
            maxLat = Math.max(maxLat, lat);
            maxLon = Math.max(maxLon, lon);
        }

        // The centre is the midpoint of the bounds in degrees, not in projected space.
        mMapView.centerLocation = new PointD((minLon + maxLon) / 2, (maxLat + minLat) / 2);
        final PointD topLeft = new PointD(minLon, maxLat);
        final PointD bottomRight = new PointD(maxLon, minLat);
        final float startFinishRadius = mMapView.getResources().getDimensionPixelSize(R.dimen.map_start_finish_radius);

        // Starting from 17, zoom drops one level at a time until the projected box plus a
        // start/finish radius on each side fits the width and height, or zoom reaches 0; e.g.
        // sizeX 1200 with radius 20 in a 1080-wide view fails (1240 > 1080), so 16 is tried. A
        // non-zero zoom also keeps buildImage from calling prepare again.
        mMapView.zoom = 17;
        while (true) {
            final PointD projTopLeft = Mercator.projectGeopoint(topLeft.getY(), topLeft.getX(), mMapView.zoom);
            final PointD projBottomRight = Mercator.projectGeopoint(bottomRight.getY(), bottomRight.getX(), mMapView.zoom);

            final double sizeX = (projBottomRight.getX() - projTopLeft.getX()) * tileSize;
            final double sizeY = (projBottomRight.getY() - projTopLeft.getY()) * tileSize;

            if (((sizeX + 2.0f * startFinishRadius) <= viewWidth) && ((sizeY + 2.0f * startFinishRadius) <= viewHeight) ||
                    (mMapView.zoom == 0)) {
                break;
            }
            --mMapView.zoom;
        }

        final List<Integer> fillSpeedingRangesStart = new ArrayList<>();
        final List<Integer> fillSpeedingRangesEnd = new ArrayList<>();
        int i = 0;
        Event prevEvent = null;
        PointF prevFilled = null;

        // Screen points are computed only now because eventScreenCoord reads the final zoom and
        // centre.
        mPath.reset();
        mSpeedingPath.reset();

        mDrawableEvents.clear();

        for (final Event event : mEvents) {
            final PointF filled = eventScreenCoord(event);
            if (mPath.isEmpty()) {
                mPath.moveTo(filled.x, filled.y);
            } else {
                mPath.lineTo(filled.x, filled.y);
            }

            if (EventUtil.hasSpeedingPenalty(event)) {
                // prevEvent is null only for the first event, so a journey that starts out
                // speeding begins its sub-path at that point.
                if (prevEvent == null) {
                    mSpeedingPath.moveTo(filled.x, filled.y);
                    fillSpeedingRangesStart.add(i);
                    fillSpeedingRangesEnd.add(i);
                } else {
                    // A continuing run just extends the current sub-path; a run that begins after
                    // a non-speeding event starts from the previous point, so the segment leading
                    // into it is drawn as speeding too.
                    if (EventUtil.hasSpeedingPenalty(prevEvent)) {
                        fillSpeedingRangesEnd.set(fillSpeedingRangesEnd.size() - 1, i);
                    } else {
                        mSpeedingPath.moveTo(prevFilled.x, prevFilled.y);
                        fillSpeedingRangesStart.add(i - 1);
                        fillSpeedingRangesEnd.add(i);
                    }
                    mSpeedingPath.lineTo(filled.x, filled.y);
                }
            }

            if (mDetailed) {
                // At most one marker per event, chosen in the order acceleration, braking,
                // cornering, speeding; a type whose drawable comes back null adds nothing.
                CardEvent.CardEventType eventType = null;

                if (EventUtil.hasNonZeroAcceleratingPenalty(event)) {
                    eventType = CardEvent.CardEventType.Acceleration;
                } else if (EventUtil.hasNonZeroBrakingPenalty(event)) {
                    eventType = CardEvent.CardEventType.Braking;
                } else if (EventUtil.hasNonZeroCorneringPenalty(event)) {
                    eventType = CardEvent.CardEventType.Cornering;
                } else if (EventUtil.hasNonZeroSpeedingPenalty(event)) {
                    eventType = CardEvent.CardEventType.Speeding;
                }

                if (eventType != null) {
                    final Drawable drawable = eventType.eventDrawable.call(mMapView.getContext());
                    if (drawable != null) {
                        mDrawableEvents.add(new DrawableEvent(filled, drawable));
                    }
                }
            }

            ++i;
            prevEvent = event;
            prevFilled = filled;
        }

        // Start goes to index 0 and Finish to the end after the loop, giving the order draw
        // expects; they sit on the first and last event's points.
        mDrawableEvents.add(
                0,
                new DrawableEvent(
                        eventScreenCoord(mEvents[0]),
                        CardEvent.CardEventType.Start.eventDrawable.call(mMapView.getContext())
                )
        );

        mDrawableEvents.add(
                new DrawableEvent(
                        eventScreenCoord(mEvents[mEvents.length - 1]),
                        CardEvent.CardEventType.Finish.eventDrawable.call(mMapView.getContext())
                )
        );
    }

    public void setEvents(Event[] events) {
        mEvents = events;
        // Setting zoom to 0 makes buildImage call prepare; if the view has no size yet, buildImage
        // returns and onSizeChanged rebuilds later.
        mMapView.zoom = 0; // forces prepare() again
        mMapView.buildImage();
    }

    public void setHeight(int height) {
        mHeight = height;
        // Moves the tile window by half the unused height so the map centre falls mid-band; e.g.
        // an 800-pixel view with height 600 gets a shift of 100, putting the centre at y = 300,
        // where eventScreenCoord also places it. Nothing is rebuilt here, so it applies at the
        // next prepare and buildImage.
        mMapView.setCenterShift(0, (mMapView.getHeight() - height) / 2);
    }

    private static class DrawableEvent {
        final PointF screenPos;
        final Drawable drawable;

        public DrawableEvent(PointF screenPos, Drawable drawable) {
            this.screenPos = screenPos;
            this.drawable = drawable;
        }
    }
}
