/*
 * Registration payload of package id, IMEI and phone, stamped with the configured environment
 * token.
 */
package io.belledex.telematica.entities;

import io.belledex.telematica.main.AppConfig;

public final class Register {
	public int packageId;
	public String imei;
	public long phone;
	public final String environmentToken = AppConfig.environmentToken;
}
