package io.belledex.telematica.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import io.belledex.telematica.tiles.sources.OsmTilesSource;
import io.belledex.telematica.tiles.sources.TilesSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Map tiles for the static maps. A tile not yet in memory is loaded in the background by a
 * TileLoader (DBCache first, then the network) and kept in a small LRU memory cache; acquireTile
 * returns null meanwhile. Bitmaps pushed out of the cache go to a pool that the loaders decode
 * into. Callbacks run on the main thread: the first one after each loaded tile, the second one
 * after a load ran out of memory and the memory cache was dropped, so every map redraws.
 */
public class TilesProvider {

    public interface Callback {
        void tileLoaded();
    }

    /**
     * A cached tile. Between acquireTile and releaseTile its bitmap is not reused.
     */
    public static class BitmapData {
        private final Bitmap bitmap;
        private int refCount;
        private boolean evicted;

        BitmapData(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private static final int TILE_SIZE = 256;
    private static final int MAX_CACHED_TILES = 48;
    private static final int MAX_POOLED_BITMAPS = 8;
    private static final int LOADER_THREADS = 2;

    private final Context mContext;
    private final Callback mTileLoadedCallback;
    private final Callback mMemoryDroppedCallback;
    private final TilesSource mTilesSource = new OsmTilesSource();
    private final DBCache mDBCache;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(LOADER_THREADS, LOADER_THREADS,
            0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), r -> {
                final Thread thread = new Thread(r, "TileLoader");
                thread.setDaemon(true);
                return thread;
            });
    /**
     * In access order, so the first entry is the least recently used tile.
     */
    private final LinkedHashMap<TileKey, BitmapData> mCache = new LinkedHashMap<>(16, 0.75f, true);
    private final Set<TileKey> mPending = new HashSet<>();
    private final List<Bitmap> mPool = new ArrayList<>();

    public TilesProvider(Context context, Callback tileLoadedCallback, Callback memoryDroppedCallback) {
        mContext = context;
        mTileLoadedCallback = tileLoadedCallback;
        mMemoryDroppedCallback = memoryDroppedCallback;
        mDBCache = new DBCache(context);
    }

    public int tileSize() {
        return TILE_SIZE;
    }

    /**
     * Returns the tile if it is in memory; otherwise starts loading it, once, and returns null.
     * A non-null result must be given back through releaseTile.
     */
    public synchronized BitmapData acquireTile(TileKey key) {
        final BitmapData data = mCache.get(key);
        if (data != null) {
            data.refCount++;
            return data;
        }
        if (mPending.add(key)) {
            final TileLoader loader = new TileLoader(mTilesSource, key, this::onTileLoaded, mDBCache, mContext);
            key.setLoader(loader);
            mExecutor.execute(loader);
        }
        return null;
    }

    public synchronized void releaseTile(BitmapData data) {
        data.refCount--;
        if (data.evicted && data.refCount == 0) {
            toPool(data.bitmap);
        }
    }

    /**
     * A bitmap no tile uses any more, or null.
     */
    public synchronized Bitmap getBitmapFromPool() {
        return mPool.isEmpty() ? null : mPool.remove(mPool.size() - 1);
    }

    /**
     * Drops the tiles in memory, the queued loads and the pool, and empties the DB cache.
     */
    public synchronized void clearCache() {
        for (TileKey key : mPending) {
            mExecutor.remove(key.geLoader());
        }
        mPending.clear();
        dropMemory();
        mExecutor.execute(mDBCache::clearCache);
    }

    private void dropMemory() {
        for (BitmapData data : mCache.values()) {
            data.evicted = true;
        }
        mCache.clear();
        mPool.clear();
    }

    private void toPool(Bitmap bitmap) {
        if (mPool.size() < MAX_POOLED_BITMAPS && bitmap.isMutable()) {
            mPool.add(bitmap);
        }
    }

    /**
     * Runs on a loader thread. A null bitmap means the load failed; the tile is then asked for
     * again by the next acquireTile.
     */
    private void onTileLoaded(TileKey key, Bitmap bitmap, boolean oom, boolean fromWeb) {
        synchronized (this) {
            mPending.remove(key);
            if (oom) {
                dropMemory();
            } else if (bitmap != null) {
                mCache.put(key, new BitmapData(bitmap));
                final Iterator<Map.Entry<TileKey, BitmapData>> i = mCache.entrySet().iterator();
                while (mCache.size() > MAX_CACHED_TILES && i.hasNext()) {
                    final BitmapData eldest = i.next().getValue();
                    i.remove();
                    eldest.evicted = true;
                    if (eldest.refCount == 0) {
                        toPool(eldest.bitmap);
                    }
                }
            }
        }
        if (oom) {
            mMainHandler.post(mMemoryDroppedCallback::tileLoaded);
        } else if (bitmap != null) {
            mMainHandler.post(mTileLoadedCallback::tileLoaded);
        }
    }
}
