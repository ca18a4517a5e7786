/*
 * Loads one map tile on whatever thread runs it. It reads the bytes from DBCache under the
 * source's database path, downloads them from the source's URL on a miss, and decodes them into a
 * Bitmap, possibly reusing one from the shared pool. Downloaded bytes are then saved to the cache.
 * The Callback is reached after success and after any caught failure, with a null bitmap when
 * loading failed.
 */
package io.belledex.telematica.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import io.belledex.telematica.app.TilesProviderHolder;
import io.belledex.telematica.tiles.sources.TilesSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TileLoader implements Runnable {

    private static final String TAG = TileLoader.class.getSimpleName();
    private final TileKey mTask;
    private final Callback mCallback;
    private final DBCache mDBCache;
    private final Context context;
    private TilesSource mTilesSource;

    protected TileLoader(TilesSource tilesSource, TileKey task, Callback callback, DBCache dbCache, Context context) {
        mTilesSource = tilesSource;
        mTask = task;
        mCallback = callback;
        mDBCache = dbCache;
        this.context = context;
    }

    /**
     * inMutable makes a newly allocated bitmap mutable, which Android requires of any bitmap later
     * passed as inBitmap; when the pool returns null, the decoder allocates a fresh one.
     */
    private Bitmap decodeBitmap(byte[] data) {
        Bitmap bitmapFromPool = TilesProviderHolder.getInstance(context).getBitmapFromPool();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        if (bitmapFromPool != null) {
            options.inBitmap = bitmapFromPool;
        } else Log.i(TAG, "bitmapFromPool == null, create new");
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Reads the body at most 1024 bytes per read until end of stream. An HTTP error status makes
     * getInputStream throw IOException, and disconnect runs either way.
     */
    private byte[] loadFromWeb() throws IOException {
        String urlStr = mTilesSource.tileUrl(mTask);

        URL url = new URL(urlStr);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try {
            InputStream is = c.getInputStream();

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            byte[] data = new byte[1024];
            int n;
            while ((n = is.read(data)) > 0) {
                buffer.write(data, 0, n);
            }
            buffer.flush();

            return buffer.toByteArray();
        } finally {
            c.disconnect();
        }
    }

    @Override
    public void run() {

        boolean fromWeb = false;
        boolean outOfMemory = false;
        Bitmap bitmap = null;

        try {
            String dbTilePath = mTilesSource.dbTilePath(mTask);
            byte[] data = mDBCache.loadTile(dbTilePath);
            if (data == null) {
                data = loadFromWeb();
                bitmap = decodeBitmap(data);

                // Saving only after decoding means bytes that cause an exception or
                // OutOfMemoryError during decoding are never written to the cache.
                mDBCache.saveTile(dbTilePath, data);
                fromWeb = true;
            } else {
                bitmap = decodeBitmap(data);
            }


        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is reported through the oom flag rather than logged; fromWeb stays
            // false unless the download, decode and save all finished.
            outOfMemory = true;
        } catch (Exception e) {
            Log.e(TAG, "run", e);
        }

        mCallback.tileLoaded(mTask, bitmap, outOfMemory, fromWeb);
    }

    interface Callback {
        void tileLoaded(TileKey task, Bitmap bitmap, boolean oom, boolean fromWeb);
    }

}
