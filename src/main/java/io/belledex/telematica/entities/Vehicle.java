package io.belledex.telematica.entities;

import java.io.Serializable;

/**
 * Serializable vehicle record: id, number, make, model, colour, VIN and issue year.
 */
public final class Vehicle implements Serializable {
	public int id;
	public String number, model, make;
	public String color, vin;
	public int issueYear;
}
