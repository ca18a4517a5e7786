/*
 * Reverse-geocodes a batch of locations with a single request to the geo API, then maps the
 * response array onto Results element by element. Null input locations are sent as null entries. A
 * failed call, an unsuccessful status, a null body, or a body whose length differs from the
 * request all give the same error Result for every location. Cancelling detaches the call through
 * DetachableCall.
 */
package io.belledex.telematica.geocoder;

import android.content.Context;
import android.util.Log;

import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.restclient.GeoApiRequest;
import io.belledex.telematica.restclient.GeoLocation;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class SdlGeocoder extends Geocoder {

    public SdlGeocoder(Context context) {

    }

    @Override
    public Task getAddressByLocation(Location[] locations, Callback<Result<Address>[]> callback) {
        final int count = locations.length;
        final GeoApiRequest.Location[] geoLocations = new GeoApiRequest.Location[count];
        for(int i = 0; i < count; i++) {
            final Location location = locations[i];
            // Null entries keep their index, so response positions still line up with the caller's
            // array.
            geoLocations[i] = location == null ? null : new GeoApiRequest.Location(location.latitude, location.longitude);
        }

        final DetachableCall call = new DetachableCall<>(
                GeoApiRequest.instance.geocode(new GeoApiRequest.GeocodeRequest(geoLocations))
        );
        call.enqueue(new retrofit2.Callback<GeoLocation[]>() {
            @Override
            public void onResponse(Call<GeoLocation[]> retrofitCall, Response<GeoLocation[]> response) {
                if( !response.isSuccessful()) {
                    // Routing through onFailure gives an HTTP error the same all-error result as a
                    // network failure.
                    onFailure(retrofitCall, new SdlGeocoderError("Bad response."));
                    return;
                }
                final GeoLocation[] locations = response.body();
                // Lengths must match so that response index i belongs to location i; for example,
                // three locations with two answers fail the whole batch.
                if(locations == null || locations.length != geoLocations.length) {
                    onFailure(retrofitCall, new SdlGeocoderError("Bad response."));
                    return;
                }
                final Result<Address>[] results = new Result[locations.length];
                for(int i = 0; i < locations.length; i++) {
                    final GeoLocation location = locations[i];
                    // A null element marks only that location as failed, and the other locations
                    // still get their addresses.
                    if(location != null) {
                        final Address address = new Address();
                        address.text = location.text();
                        results[i] = new Result<>(address);
                    }  else
                        results[i] = new Result<>(new SdlGeocoderError("Bad location."));
                }
                onDone(results);
            }

            @Override
            public void onFailure(Call<GeoLocation[]> retrofitCall, Throwable e) {
                final Result<Address>[] results = new Result[geoLocations.length];
                // Every slot refers to the same immutable Result object, all carrying the one
                // failure.
                Arrays.fill(results, new Result<Address>(e));
                onDone(results);
            }

            // Exceptions from the caller's callback are logged here rather than thrown back to
            // Retrofit.
            private void onDone(final Result<Address>[] results) {
                try {
                    callback.onDone(results);
                } catch (Throwable ex) {
                    Log.e(SdlGeocoder.class.getSimpleName(), "Bad callback.", ex);
                }
            }
        });
        return new Task() {
            @Override
            public void cancel() {
                call.detach();
            }
        };
    }

    public static class SdlGeocoderError extends RuntimeException {

        SdlGeocoderError(String message) {
            super(message);
        }
    }
}
