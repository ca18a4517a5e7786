/*
 * Mutable user profile holding names, email, phone, birth date and driving licence date.
 */
package io.belledex.telematica.entities;

public final class Profile {
	public String firstName, middleName, lastName, email, phone;
	public Date birthDate, drivingLicenceDate;

	public Profile() {
	}

	/**
	 * Copies the five string fields only; both dates stay null in the copy.
	 */
	public Profile(Profile profile) {
		firstName = profile.firstName;
		middleName = profile.middleName;
		lastName = profile.lastName;
		email = profile.email;
		phone = profile.phone;
	}
}
