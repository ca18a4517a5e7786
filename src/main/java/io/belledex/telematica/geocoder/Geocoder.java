/*
 * Base for reverse geocoders. Subclasses implement the batch lookup, which is expected to call
 * back with one Result per input location, each holding exactly one of data or error. The
 * single-location overload wraps its argument in a one-element array and unwraps the first result.
 */
package io.belledex.telematica.geocoder;

public abstract class Geocoder {
    public interface Callback<T> {
        void onDone(T data);
    }

    public interface Task {
        void cancel();
    }

    public static class Location {
        public final double latitude;
        public final double longitude;

        public Location(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static class Address {
        public String text;
    }

    public static final class Result<T> {
        public final Throwable error;
        public final T data;

        public Result(final Throwable error) {
            // Both constructors reject null, so an error Result always has a non-null error and
            // null data, and a data Result the reverse.
            this.error = checkNotNull(error);
            data = null;
        }

        public Result(final T data) {
            error = null;
            this.data = checkNotNull(data);
        }

        private static <U> U checkNotNull(final U data) {
            if( data != null )
                return data;
            else
                throw new IllegalArgumentException("Object is null.");
        }
    }

    /**
     * Cancels a task that may be null and returns null, so callers can write task = cancel(task)
     * to clear their reference too.
     */
    public static Task cancel(Task task) {
        if(task != null)
            task.cancel();
        return null;
    }

    public final Task getAddressByLocation(final Location location, final Callback<Result<Address>> callback) {
        return getAddressByLocation(new Location[]{location}, new Callback<Result<Address>[]>() {
            @Override
            public void onDone(Result<Address>[] data) {
                // Relies on the batch contract: data[0] exists because exactly one location was
                // passed in.
                callback.onDone(data[0]);
            }
        });
    }

    public abstract Task getAddressByLocation(Location[] locations, Callback<Result<Address>[]> callback);
}
