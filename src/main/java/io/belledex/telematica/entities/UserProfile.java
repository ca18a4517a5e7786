/*
 * User profile read by Gson; only id and phone are public, while name, email, description and the
 * lock flag are package-private.
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

	@SerializedName("id")
	public int id;

	@SerializedName("name")
	String name;

	@SerializedName("email")
	String email;

	@SerializedName("description")
	String description;

	@SerializedName("phone")
	public String phone;

	@SerializedName("isLocked")
	boolean isLocked;
}
