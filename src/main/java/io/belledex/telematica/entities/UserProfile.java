package io.belledex.telematica.entities;

import serialization.SerialName;

public class UserProfile {

	@SerialName("id")
	public int id;

	@SerialName("name")
	String name;

	@SerialName("email")
	String email;

	@SerialName("description")
	String description;

	@SerialName("phone")
	public String phone;

	@SerialName("isLocked")
	boolean isLocked;
}
