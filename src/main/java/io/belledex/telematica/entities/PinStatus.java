/*
 * Four PIN states: three fingerprint variants and a fully disabled state.
 */
package io.belledex.telematica.entities;

public enum PinStatus {
	FINGERPRINT_DEFAULT, FINGERPRINT_ENABLED, FINGERPRINT_DISABLED, DISABLED
}
