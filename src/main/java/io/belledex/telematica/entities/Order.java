/*
 * Serializable record of one order: its id, amount and two description texts.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class Order implements Serializable {
	public int orderId;
	public String paymentDescription, displayDescription; 
	public int amount;
}
