/*
 * Used when no platform geocoder exists. Each request posts a runnable that fills every slot with
 * the same not-available error, so the callback runs later on the handler's looper and never
 * synchronously. cancel removes the runnable if it has not yet run.
 */
package io.belledex.telematica.geocoder;

import android.os.Handler;

import java.util.Arrays;

class UnavailableGeocoder extends Geocoder {
    /**
     * new Handler() binds to the looper of the thread that creates it, so instances must be
     * created on a looper thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    public Task getAddressByLocation(final Location[] locations, final Callback<Result<Address>[]> callback) {
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                final Result<Address>[] results = new Result[locations.length];
                Arrays.fill(results, new Result<Address>(new RuntimeException("Geocoding is not available.") ));
                callback.onDone(results);
            }
        };
        mHandler.post(task);
        return new Task() {
            @Override
            public void cancel() {
                mHandler.removeCallbacks(task);
            }
        };
    }
}
