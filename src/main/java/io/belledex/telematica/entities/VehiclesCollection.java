package io.belledex.telematica.entities;

import serialization.SerialName;

public final class VehiclesCollection {
	/**
	 * JSON key data fills vehicles; keep the serial name if the field is renamed.
	 */
	@SerialName("data")
	public Vehicle[] vehicles;
}
