/*
 * Note with an id, text and a creation time held as a string.
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

public class StateNote {

	@SerializedName("id")
	public int id;

	/**
	 * The JSON key "created" fills the field date.
	 */
	@SerializedName("created")
	public String date;
	@SerializedName("noteText")
	public String noteText;
}
