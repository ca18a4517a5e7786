/*
 * Single-method callback that a listener implements so it can be asked to refresh history orders.
 */
package io.belledex.telematica.redesign.presentation.historyOrders;

public interface IRefreshHistoryOrdersListener {
	void refreshHistoryOrders();
}
