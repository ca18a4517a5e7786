/*
 * Confirmation kinds, which Gson reads from the codes "1" to "5", Disaster through Story, in
 * order.
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

public enum UserConfirmationType {
	@SerializedName("1")
	Disaster,
	@SerializedName("2")
	Warning,
	@SerializedName("3")
	Feedback,
	@SerializedName("4")
	ForceUpdate,
	@SerializedName("5")
	Story

}
