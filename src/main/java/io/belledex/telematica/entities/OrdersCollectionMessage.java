/*
 * Serializable wrapper holding an array of orders in the field data.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class OrdersCollectionMessage implements Serializable {
	public Order[] data;
}
