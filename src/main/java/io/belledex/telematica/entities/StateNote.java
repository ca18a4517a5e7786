package io.belledex.telematica.entities;

import serialization.SerialName;

public class StateNote {

	@SerialName("id")
	public int id;

	@SerialName("created")
	public String date;
	@SerialName("noteText")
	public String noteText;
}
