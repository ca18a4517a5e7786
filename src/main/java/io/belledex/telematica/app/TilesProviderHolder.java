/*
 * Process-wide singleton around one TilesProvider that passes tile-load notifications on to
 * listeners and frees the tile cache when memory runs low. The constructor gives the provider two
 * dispatch callbacks: one walks the temporary list and the other walks the permanent list.
 * Listeners are held by weak reference so they don't keep their owners alive, and entries whose
 * referent is gone are pruned while dispatching, adding or removing. The remaining public methods
 * pass tile acquisition, release, pooled bitmaps, tile size and cache clearing straight to the
 * provider.
 */
package io.belledex.telematica.app;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;

import io.belledex.telematica.tiles.TileKey;
import io.belledex.telematica.tiles.TilesProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TilesProviderHolder {
    private static final String TAG = "TilesProviderHolder";
    /**
     * volatile publishes the fully built holder to other threads under the double-checked locking
     * in getInstance.
     */
    private static volatile TilesProviderHolder instance;

    private TilesProvider tilesProvider;
    /**
     * Listeners that come and go: adding skips a callback that is already listed, and
     * removeTemporaryCallback drops it again.
     */
    private final List<WeakReference<TilesProvider.Callback>>
            temporaryCallbacks = new ArrayList<>();
    /**
     * Listeners that can only be added; adding the same callback twice registers it twice, so it
     * is notified twice per tile.
     */
    private final List<WeakReference<TilesProvider.Callback>>
            permanentCallbacks = new ArrayList<>();

    private TilesProviderHolder(Context context) {
        tilesProvider = new TilesProvider(
                context,
                new TilesProvider.Callback() {

                    @Override
                    public void tileLoaded() {
                        // Going through the iterator lets an entry whose listener was collected be
                        // removed in the same pass.
                        final Iterator<WeakReference<TilesProvider.Callback>> i =
                                temporaryCallbacks.iterator();
                        while (i.hasNext()) {
                            final TilesProvider.Callback callback = i.next().get();
                            if (callback != null) {
                                callback.tileLoaded();
                            } else {
                                i.remove();
                            }
                        }
                    }
                },
                new TilesProvider.Callback() {

                    @Override
                    public void tileLoaded() {
                        final Iterator<WeakReference<TilesProvider.Callback>> i =
                                permanentCallbacks.iterator();
                        while (i.hasNext()) {
                            final TilesProvider.Callback callback = i.next().get();
                            if (callback != null) {
                                callback.tileLoaded();
                            } else {
                                i.remove();
                            }
                        }
                    }
                }
        );

        // Registered only once, on the context passed to the first getInstance call.
        context.registerComponentCallbacks(
                new ComponentCallbacks2() {

                    @Override
                    public void onTrimMemory(int level) {
                        Log.d(
                                TAG,
                                "onTrimMemory, level = " + level);
                        // TRIM_MEMORY_RUNNING_MODERATE is the lowest trim level, so every level
                        // from it upward empties the tile cache, for example 20 when the UI is
                        // hidden or 80 when the process is about to be killed.
                        if (level >= TRIM_MEMORY_RUNNING_MODERATE) {
                            tilesProvider.clearCache();
                        }
                    }

                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {
                        // ignore
                    }

                    @Override
                    public void onLowMemory() {
                        // ignore
                    }
                }
        );
    }

    /**
     * Later calls ignore their context argument and return the existing holder.
     */
    public static TilesProviderHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (TilesProviderHolder.class) {
                if (instance == null) {
                    instance = new TilesProviderHolder(context);
                }
            }
        }
        return instance;
    }

    public TilesProvider.BitmapData acquireTile(TileKey key) {
        return tilesProvider.acquireTile(key);
    }

    /**
     * Prunes collected entries first, then appends without checking whether this callback is
     * already listed.
     */
    public void addPermanentCallback(TilesProvider.Callback callback) {
        final Iterator<WeakReference<TilesProvider.Callback>> i =
                permanentCallbacks.iterator();
        while (i.hasNext()) {
            final TilesProvider.Callback existingCallback = i.next().get();
            if (existingCallback == null) {
                i.remove();
            }
        }
        permanentCallbacks.add(new WeakReference<>(callback));
    }

    /**
     * Returns early if this exact callback is already listed, so repeated adds leave one entry;
     * collected entries seen before a match are pruned.
     */
    public void addTemporaryCallback(TilesProvider.Callback callback) {
        final Iterator<WeakReference<TilesProvider.Callback>> i =
                temporaryCallbacks.iterator();
        while (i.hasNext()) {
            final TilesProvider.Callback existingCallback = i.next().get();
            if (existingCallback == callback) {
                return;
            } else if (existingCallback == null) {
                i.remove();
            }
        }
        temporaryCallbacks.add(new WeakReference<>(callback));
    }

    public void clearCache() {
        tilesProvider.clearCache();
    }

    public Bitmap getBitmapFromPool() {
        return tilesProvider.getBitmapFromPool();
    }

    public int getTileSize() {
        return tilesProvider.tileSize();
    }

    public void releaseTile(TilesProvider.BitmapData data) {
        tilesProvider.releaseTile(data);
    }

    /**
     * Removes only the first entry that matches and stops. Collected entries passed on the way are
     * pruned as well, so a callback that isn't listed just prunes the whole list.
     */
    public void removeTemporaryCallback(TilesProvider.Callback callback) {
        final Iterator<WeakReference<TilesProvider.Callback>> i =
                temporaryCallbacks.iterator();
        while (i.hasNext()) {
            final TilesProvider.Callback existingCallback = i.next().get();
            if (existingCallback == callback) {
                i.remove();
                return;
            } else if (existingCallback == null) {
                i.remove();
            }
        }
    }
}
