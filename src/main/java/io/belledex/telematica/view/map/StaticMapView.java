/*
 * Renders a static map into one bitmap: buildImage lets the attached MapLayer prepare centre and
 * zoom when zoom is 0, paints the visible tiles from the shared TilesProviderHolder, lets the
 * layer draw over them and shows the result. zoom doubles as a flag, reset to 0 by onSizeChanged
 * and the layers so the next build re-runs prepare. Tile loads reach a permanent callback that
 * queues at most one rebuild; while tiles are missing, a temporary callback forwards to it.
 */
package io.belledex.telematica.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import io.belledex.telematica.app.TilesProviderHolder;
import io.belledex.telematica.tiles.Mercator;
import io.belledex.telematica.tiles.PointD;
import io.belledex.telematica.tiles.TilesProvider;

public class StaticMapView extends AppCompatImageView {
    private MapLayer mapLayer;

    private static final String TAG = ImageView.class.getSimpleName();

    final Paint bitmapPaint = new Paint();

    // todo: avoid or replace
    Handler handler = new Handler();

    PointD centerLocation;
    /**
     * 0 is a sentinel meaning the layer must run prepare, which sets the real zoom.
     */
    int zoom;

    /**
     * Non-null only while some visible tile was missing at the last drawTiles.
     */
    TilesProvider.Callback temporaryTilesProviderCallback;

    /**
     * True while a rebuild is queued, so a burst of tile loads yields a single buildImage.
     */
    boolean posted = false;

    /**
     * Pixel offset added to the tile window; the journey layer's setHeight uses it to move the map
     * centre.
     */
    private int centerShiftX;
    private int centerShiftY;

    final TilesProvider.Callback permanentTilesProviderCallback = new TilesProvider.Callback() {
        @Override
        public void tileLoaded() {
            if (!StaticMapView.this.posted) {
                StaticMapView.this.posted = true;
                StaticMapView.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        StaticMapView.this.posted = false;

                        StaticMapView.this.buildImage();
                    }
                });
            }
        }
    };

    /**
     * See {@link View#View(Context)}
     */
    public StaticMapView(Context context) {
        super(context);
        init();
    }

    /**
     * See {@link View#View(Context, AttributeSet)}
     */
    public StaticMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * See {@link View#View(Context, AttributeSet, int)}
     */
    public StaticMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }

        // Registers the permanent callback with the application-wide tiles provider; skipped in
        // the layout editor.
        TilesProviderHolder.getInstance(getContext().getApplicationContext()).addPermanentCallback(this.permanentTilesProviderCallback);
    }

    void buildImage() {
        // A view without size cannot hold a bitmap; onSizeChanged calls this again once it has
        // one. mapLayer must be set before this runs with a size, as it is used without a null
        // check.
        if ((getWidth() <= 0) || (getHeight() <= 0)) {
            return;
        }

        if (zoom == 0) {
            mapLayer.prepare();
        }

        try {
            final int bitmapWidth = getWidth();
            final int bitmapHeight = getHeight();

            Bitmap bitmap = null;

            // Reuses the shown bitmap, erased to transparent, when its size matches. Otherwise the
            // old bitmap is taken off the view and recycled, and a new one is created.
            final Drawable drawable = getDrawable();
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            if (bitmap != null) {
                int oldWidth = bitmap.getWidth();
                int oldHeight = bitmap.getHeight();

                if ((oldWidth == bitmapWidth) && (oldHeight == bitmapHeight)) {
                    bitmap.eraseColor(Color.TRANSPARENT);
                } else {
                    setImageDrawable(null);
                    bitmap.recycle();
                    bitmap = null;
                }
            }

            if (bitmap == null) {
                Log.i(TAG, "previous canvasBitmap == null, create new");
                bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);

            this.drawTiles(canvas);

            mapLayer.draw(canvas);

            setImageBitmap(bitmap);
        } catch (OutOfMemoryError e) {
            // The tile cache is dropped and the whole build is retried after 300 ms on the
            // handler.
            Log.w(TAG, "buildImage", e);

            TilesProviderHolder.getInstance(getContext()).clearCache();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    buildImage();
                }
            }, 300);
        }
    }

    void drawTiles(Canvas canvas) {
        // TODO: optimize

        final TilesProviderHolder tilesProvider = TilesProviderHolder.getInstance(getContext().getApplicationContext());
        final int tileSize = tilesProvider.getTileSize();
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        final PointD centralPoint;
        if (centerLocation != null) {
            centralPoint = Mercator.projectGeopoint(centerLocation.getY(), centerLocation.getX(), zoom);
        } else {
            return;
        }

        // The window is the view size in tile units around the projected centre, moved by the
        // centre shift; e.g. a 1080-wide view with 256-pixel tiles spans about 4.22 tiles, 2.11
        // each side.
        final PointD topLeftPoint = new PointD(centralPoint.getX() + (this.centerShiftX - viewWidth / 2.0) / tileSize,
                centralPoint.getY() + (this.centerShiftY - viewHeight / 2.0) / tileSize);
        final PointD bottomRightPoint =
                new PointD(
                        centralPoint.getX() + (this.centerShiftX + viewWidth / 2.0) / tileSize,
                        centralPoint.getY() + (this.centerShiftY + viewHeight / 2.0) / tileSize);

        // Subtracted from each tile's grid offset so the grid lines up with the window's
        // fractional top-left rather than a tile corner.
        final Point posTopLeftActualPixels = Mercator.tileShift(topLeftPoint, tileSize);

        final Point topLeftTile = topLeftPoint.floorPoint();
        final Point bottomRightTile = bottomRightPoint.floorPoint();

        final int left = topLeftTile.x;
        final int top = topLeftTile.y;

        // Inclusive counts: a window from tile x 10.4 to 14.6 touches tiles 10 to 14, five
        // columns.
        final int horzTileCount = bottomRightTile.x - left + 1;
        final int vertTileCount = bottomRightTile.y - top + 1;

        boolean allTilesDrawn = true;

        // tiles are visited from the center outwards, alternating sides
        final int vertStart = vertTileCount / 2;
        // The outer loop picks rows (xposi), the inner loop columns (yposi); with 4 rows vertStart
        // is 2, and x = 0, 1, 2, 3 visits rows 2, 1, 3, 0.
        for (int x = 0; x < vertTileCount; ++x) {
            final int xposi;
            if (x % 2 == 0) {
                xposi = x / 2 + vertStart;
            } else {
                xposi = vertStart - 1 - x / 2;
            }

            final int horzStart = horzTileCount / 2;
            for (int y = 0; y < horzTileCount; ++y) {
                final int yposi;
                if (y % 2 == 0) {
                    yposi = y / 2 + horzStart;
                } else {
                    yposi = horzStart - 1 - y / 2;
                }

                final int tileX = left + yposi;
                final int tileY = top + xposi;

                // The acquired tile is released in finally even if drawing throws; null means the
                // tile is not available yet.
                final TilesProvider.BitmapData tileData = tilesProvider.acquireTile(Mercator.normalKey(tileX, tileY, zoom));
                if (tileData != null) {
                    try {
                        final int dx = yposi * tileSize;
                        final int dy = xposi * tileSize;
                        final int tlx = dx - posTopLeftActualPixels.x;
                        final int tly = dy - posTopLeftActualPixels.y;

                        canvas.drawBitmap(tileData.getBitmap(), tlx, tly, this.bitmapPaint);
                    } finally {
                        tilesProvider.releaseTile(tileData);
                    }
                } else {
                    allTilesDrawn = false;
                }
            }
        }

        // The temporary callback exists only while tiles are missing: added once on the first
        // incomplete draw, it forwards loads to the permanent callback's queued rebuild and is
        // removed once a draw finds every tile.
        if (allTilesDrawn) {
            if (temporaryTilesProviderCallback != null) {
                tilesProvider.removeTemporaryCallback(this.temporaryTilesProviderCallback);
                temporaryTilesProviderCallback = null;
            }
        } else {
            if (temporaryTilesProviderCallback == null) {
                tilesProvider.addTemporaryCallback(temporaryTilesProviderCallback = new TilesProvider.Callback() {
                    @Override
                    public void tileLoaded() {
                        permanentTilesProviderCallback.tileLoaded();
                    }
                });
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Resizing invalidates the layer's fitted zoom and screen points, so zoom is reset to
        // force prepare; the mapLayer check keeps layout before setMapLayer from reaching
        // buildImage.
        if ((w > 0) && (h > 0) && (mapLayer != null)) {
            zoom = 0; // forces mapLayer.prepare() again
            buildImage();
        }
    }

    public void setCenterShift(int dx, int dy) {
        this.centerShiftX = dx;
        this.centerShiftY = dy;
    }

    public void setMapLayer(MapLayer mapLayer) {
        this.mapLayer = mapLayer;
    }
}
