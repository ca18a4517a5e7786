package io.belledex.telematica.entities;

import serialization.SerialName;

public enum UserConfirmationType {
	/**
	 * Codes start at 1, so no constant maps to 0.
	 */
	@SerialName("1")
	Disaster,
	@SerialName("2")
	Warning,
	@SerialName("3")
	Feedback,
	@SerialName("4")
	ForceUpdate,
	@SerialName("5")
	Story

}
