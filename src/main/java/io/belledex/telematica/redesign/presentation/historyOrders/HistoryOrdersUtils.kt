/*
 * Formatting helpers used by the row layouts: amounts in minor units become a currency string,
 * order status becomes a label, and epoch seconds become a date.
 */
package io.belledex.telematica.redesign.presentation.historyOrders

import android.content.Context
import io.belledex.telematica.R
import io.belledex.telematica.entities.historyOrders.OrderStatusId
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryOrdersUtils {

    private val sdf: SimpleDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

    fun amountWithCurrency(amount: Int): String {
        // Divides minor units by 100: 12345 becomes 123.45, with the locale's decimal separator.
        return String.format(Locale.getDefault(), "\u20BD %.2f", amount / 100.0)
    }

    fun statusText(context: Context, status: OrderStatusId): String {
        return when (status) {
            OrderStatusId.Confirmed -> context.getString(R.string.paid)
            OrderStatusId.Cancelled -> context.getString(R.string.refund)
            else -> ""
        }
    }

    fun toDateFromSeconds(seconds: Int): String {
        // The Long multiplier keeps milliseconds from overflowing Int: 1,000,000,000 s becomes
        // 1e12 ms.
        return sdf.format(Date(seconds * 1000L))
    }
}
