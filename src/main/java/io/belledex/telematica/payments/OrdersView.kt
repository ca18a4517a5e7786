/*
 * Renders orders in a lazy column, optionally inside an activity's bottom sheet, and hands the
 * tapped order to the caller's callback.
 */
package io.belledex.telematica.payments

import android.app.Activity

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

import io.belledex.telematica.entities.Order

@Composable
fun OrdersView(orders: List<Order>, onClick: (Order) -> Unit) {
    LazyColumn {
        items(orders.size) { index ->
            val order = orders[index]
            OrderView(order) {
                onClick(order)
            }
        }
    }
}

fun showBottomSheet(activity: Activity, orders: List<Order>, onClick: (Order) -> Unit) {
    activity.showAsBottomSheet { close ->
        OrdersView(orders) {
            // The sheet's close is requested before the caller's callback runs.
            close()
            onClick(it)
        }
    }
}
