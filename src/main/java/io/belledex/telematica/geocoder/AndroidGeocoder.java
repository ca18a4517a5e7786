/*
 * Reverse-geocodes locations with the platform geocoder, falling back to a geocoder that fails
 * every request when the platform reports none present. The platform path runs one background task
 * per batch, which looks up each location in order. Each lookup becomes a Result holding either a
 * formatted address or the error raised. Results reach the callback only if the task was not
 * cancelled, and the returned Task cancels that background work.
 */
package io.belledex.telematica.geocoder;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

public class AndroidGeocoder extends Geocoder {
    private final Geocoder mImpl;

    public AndroidGeocoder(final Context context) {
        // The choice is made once per instance; when isPresent is false, every request gets an
        // error result through UnavailableGeocoder.
        mImpl = android.location.Geocoder.isPresent() ? new Impl(new android.location.Geocoder(context)) : new UnavailableGeocoder();
    }

    @Override
    public Task getAddressByLocation(Location[] locations, Callback<Result<Address>[]> callback) {
        return mImpl.getAddressByLocation(locations, callback);
    }

    private static final class Impl extends Geocoder {
        private final android.location.Geocoder mGeocoder;

        Impl(android.location.Geocoder geocoder) {
            mGeocoder = geocoder;
        }

        @Override
        public Task getAddressByLocation(final Location[] locations, final Callback<Result<Address>[]> callback) {
            final AsyncTask<Void, Void, Result<Address>[]> task = new AsyncTask<Void, Void, Result<Address>[]>() {
                private String formatAddressText(android.location.Address address) {
                    final StringBuilder address_str = new StringBuilder();
                    // getMaxAddressLineIndex is -1 when the address has no lines, so such an
                    // address yields an empty string.
                    final int address_lines_count = address != null ? address.getMaxAddressLineIndex() : -1;
                    if(address != null) {
                        if( address_lines_count >= 0 ) {
                            // The text is feature name, then admin area (or thoroughfare if the
                            // area is null), then country; e.g. feature 12, area Bavaria, country
                            // Germany gives "12, Bavaria, Germany", and a null part appends the
                            // text null.
                            address_str.append(address.getFeatureName())
                                    .append(", ");
                            if( address.getAdminArea() != null )
                                address_str.append(address.getAdminArea());
                            else
                                address_str.append(address.getThoroughfare());
                            address_str.append(", ")
                                    .append(address.getCountryName());
                        }
                        // With at least two address lines, the second line (index 1) is appended
                        // as well; the first line is never used.
                        if( address_lines_count >= 1) {
                            address_str.append(", ")
                                    .append(address.getAddressLine(1));
                        }
                    }
                    return address_str.toString();
                }

                private Result<Address> getAddress(Location location) {
                    try {
                        // Asks for at most one match; this is a blocking call, which is why it
                        // runs inside doInBackground.
                        final List<android.location.Address> addresses = mGeocoder.getFromLocation(location.latitude, location.longitude, 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            final Address a = new Address();
                            a.text = formatAddressText(addresses.get(0));
                            return new Result<Address>(a);
                        } else {
                            return new Result<Address>(new AndroidGeocoderError("Address is not found."));
                        }
                    } catch (Throwable e) {
                        // Any failure, including an IO error or a null location, becomes an error
                        // Result for that slot instead of aborting the whole batch.
                        return new Result<Address>(e);
                    }
                }

                @Override
                protected Result<Address>[] doInBackground(Void... voids) {
                    try {
                        final int count = locations.length;
                        final Result<Address>[] addresses = new Result[count];
                        for(int i = 0; i < count; i++) {
                            // Cancellation is checked only between lookups, so a lookup already in
                            // progress runs to its end first.
                            if( isCancelled() )
                                throw new InterruptedException("Cancelled.");
                            addresses[i] = getAddress(locations[i]);
                        }
                        return addresses;
                    } catch (InterruptedException e) {
                        // A null result tells onPostExecute to skip the callback.
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(final Result<Address>[] results) {
                    // A cancelled task delivers nothing, so the callback never fires after cancel;
                    // exceptions thrown by the callback are logged and swallowed.
                    if( results != null && !isCancelled())
                        try {
                            callback.onDone(results);
                        } catch (Throwable ex) {
                            Log.e(AndroidGeocoder.class.getSimpleName(), "Bad callback.", ex);
                        }
                }
            };
            // Uses AsyncTask's default executor, so this batch may wait behind other AsyncTasks.
            task.execute();
            return new Task() {
                @Override
                public void cancel() {
                    task.cancel(true);
                }
            };
        }
    }

    /**
     * Error put in the Result when the platform returns no address for a location.
     */
    public static class AndroidGeocoderError extends RuntimeException {

        AndroidGeocoderError(String message) {
            super(message);
        }
    }
}
