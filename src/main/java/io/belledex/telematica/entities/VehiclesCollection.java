package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper that reads the JSON array "data" into vehicles.
 */
public final class VehiclesCollection {
	@SerializedName("data")
	public Vehicle[] vehicles;
}
